/*
 * Countdown for the email code button. Each tick shows the whole seconds left and keeps the button
 * unclickable, and finishing relabels the button and makes it clickable again.
 */
package com.talretix.preparationtools.activity;

import android.os.CountDownTimer;

class TimeCount extends CountDownTimer {
	public TimeCount(Fragment_Regist_Mail fragment_Regist_Mail,  long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		this.outer = fragment_Regist_Mail;
	}
	private Fragment_Regist_Mail outer;

	@Override
	public void onFinish() {// 计时完毕时触发
		outer.phoneButton.setText("重新验证");
		outer.phoneButton.setClickable(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {// 计时过程显示
		outer.phoneButton.setClickable(false);
		// For example, 42500 ms left shows 42秒.
		outer.phoneButton.setText(millisUntilFinished / 1000 + "秒");
	}
}
