/*
 * Drives the fragment's progress dialog on the looper it is given. Message 0 shows the dialog, 1
 * sets the progress to arg1, and 2 dismisses the dialog and resets the progress to 0.
 */
package com.talretix.preparationtools.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ActivityShiTi_Fragment3$3 extends Handler {
	final ActivityShiTi_Fragment3 fragment;

	ActivityShiTi_Fragment3$3(com.talretix.preparationtools.activity.ActivityShiTi_Fragment3 fragment, Looper looper) {
		super(looper);
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0) {
			fragment.dialogHelper.showProgress();
		} else if (msg.what == 2) {
			fragment.dialogHelper.dismissProgress();
			fragment.dialogHelper.setProgress(0);

		} else if (msg.what == 1) {
			fragment.dialogHelper.setProgress(msg.arg1);
		}

	}
}
