/*
 * Runnable posted to the UI thread when sending a friend request threw; it shows the
 * Request_add_buddy_failure string as a short toast through the activity.
 */
package com.talretix.preparationtools.activity;

import android.widget.Toast;

import com.talretix.preparationtools.R;

class Activity_MobilePhoneContact$5$2 implements Runnable {
	final Activity_MobilePhoneContact$5 addContactTask;

	Activity_MobilePhoneContact$5$2(
			Activity_MobilePhoneContact$5 addContactTask) {
		this.addContactTask = addContactTask;
	}

	@Override
	public void run() {
		this.addContactTask.activity.showToast(
				this.addContactTask.activity
						.getResourceString(R.string.Request_add_buddy_failure),
				Toast.LENGTH_SHORT);
	}
}
