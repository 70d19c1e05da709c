/*
 * Background task started by addContact. It sends a friend request for one username through
 * EMContactManager, using the Add_a_friend string as the reason text. Both outcomes hand their
 * toast back to the UI thread with runOnUiThread.
 */
package com.talretix.preparationtools.activity;

import com.easemob.chat.EMContactManager;
import com.talretix.preparationtools.R;

class Activity_MobilePhoneContact$5 implements Runnable {
	final Activity_MobilePhoneContact activity;

	final String username;

	Activity_MobilePhoneContact$5(
			Activity_MobilePhoneContact activity,
			String username) {
		this.activity = activity;

		this.username = username;
	}

	@Override
	public void run() {
		try {
			String str = this.activity.getResources().getString(
					R.string.Add_a_friend);
			EMContactManager.getInstance().addContact(this.username, str);
			this.activity.runOnUiThread(new Activity_MobilePhoneContact$5$1(this));
		} catch (Exception e) {
			this.activity.runOnUiThread(new Activity_MobilePhoneContact$5$2(this));
		}
	}
}
