/*
 * Countdown that locks the verification-code button. Each tick disables the button and shows the
 * whole seconds left (59999 ms gives 59) plus a fixed suffix. onFinish sets a fixed label and lets
 * the button take clicks again.
 */
package com.talretix.preparationtools.activity;

import android.os.CountDownTimer;

class Activity_Change_Email$TimeCount extends CountDownTimer {
final Activity_Change_Email activity;

public Activity_Change_Email$TimeCount(Activity_Change_Email email, long millisInFuture, long countDownInterval)
{
	super(millisInFuture, countDownInterval);
	activity = email;
}
@Override
public void onFinish()
{
	activity.btnVerifyCode.setText("\u91CD\u65B0\u9A8C\u8BC1");
	activity.btnVerifyCode.setClickable(true);
}

@Override
public void onTick(long l)
{
	activity.btnVerifyCode.setClickable(false);
	activity.btnVerifyCode.setText((new StringBuilder(String.valueOf(l / 1000L))).append("\u79D2").toString());
}
}
