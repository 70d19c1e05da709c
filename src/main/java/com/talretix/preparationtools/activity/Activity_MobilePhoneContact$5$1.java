/*
 * Runnable posted to the UI thread after a friend request was sent without error; it shows the
 * send_successful string as a short toast through the activity.
 */
package com.talretix.preparationtools.activity;

import android.widget.Toast;

import com.talretix.preparationtools.R;

class Activity_MobilePhoneContact$5$1 implements Runnable {
	final Activity_MobilePhoneContact$5 addContactTask;

	Activity_MobilePhoneContact$5$1(
			Activity_MobilePhoneContact$5 addContactTask) {
		this.addContactTask = addContactTask;
	}

	@Override
	public void run() {
		this.addContactTask.activity.showToast(
				this.addContactTask.activity.getResourceString(R.string.send_successful),
				Toast.LENGTH_SHORT);
	}
}
