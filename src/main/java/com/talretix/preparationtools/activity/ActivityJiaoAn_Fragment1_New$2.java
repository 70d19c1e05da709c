/*
 * Handler on the looper passed in that drives the fragment's progress dialog by message code: 0
 * shows it, 1 sets progress from arg1, and 2 dismisses it and resets progress to 0; other codes do
 * nothing.
 */
package com.talretix.preparationtools.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ActivityJiaoAn_Fragment1_New$2 extends Handler {
	
	final ActivityJiaoAn_Fragment1_New fragment;
	
	ActivityJiaoAn_Fragment1_New$2(ActivityJiaoAn_Fragment1_New fragment, Looper looper)
    {
		super(looper);
		this.fragment = fragment;
    }

	@Override
	public void handleMessage(final Message msg)
	{
		super.handleMessage(msg);
		if (msg.what == 0) {
			fragment.dialogHelper.showProgress();
		} else if (msg.what == 2) {
			fragment.dialogHelper.dismissProgress();
			fragment.dialogHelper.setProgress(0);
		} else if (msg.what == 1)
			fragment.dialogHelper.setProgress(msg.arg1);
	}
}
