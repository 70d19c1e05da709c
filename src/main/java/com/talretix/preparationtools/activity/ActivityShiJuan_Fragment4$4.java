/*
 * Handler on the looper the fragment passes in, which maps message codes to the progress dialog.
 * Code 0 shows the dialog, 1 sets its progress to arg1, and 2 dismisses it and resets progress to
 * 0.
 */
package com.talretix.preparationtools.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ActivityShiJuan_Fragment4$4 extends Handler {
	final ActivityShiJuan_Fragment4 fragment;

	ActivityShiJuan_Fragment4$4(ActivityShiJuan_Fragment4 fragment, Looper looper) {
		super(looper);
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0) {
			this.fragment.progressDialog.showProgress();
		}
		else if (msg.what == 2) {
			this.fragment.progressDialog.dismissProgress();
			this.fragment.progressDialog.setProgress(0);
		}
		else if (msg.what == 1) {
			this.fragment.progressDialog.setProgress(msg.arg1);
		}
	}
}
