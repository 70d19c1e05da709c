/*
 * Background task started by getContacts. It loads the phone's contacts, fills both lists, then
 * sorts and groups the shown list. It then posts messages so the handler runs the list refresh and
 * the number upload on its own thread.
 */
package com.talretix.preparationtools.activity;

import android.os.Message;

import com.talretix.preparationtools.utils.ContactUtil;

class Activity_MobilePhoneContact$2 implements Runnable {
	final Activity_MobilePhoneContact activity;

	final ContactUtil util;

	Activity_MobilePhoneContact$2(Activity_MobilePhoneContact activity, ContactUtil util) {
		this.activity = activity;

		this.util = util;
	}

	@Override
	public void run() {
		try {

			this.activity.displayedContacts.addAll(this.util.getContacts());
			// allContacts is copied from the loaded list before sorting; filterContacts later
			// rebuilds the shown list from it.
			this.activity.allContacts.addAll(this.activity.displayedContacts);
			this.activity.sortContacts(this.activity.displayedContacts);
			this.activity.setHeaders(this.activity.displayedContacts);
			// 0: 刷新列表
			Message refreshMessage = new Message();
			refreshMessage.what = 0;
			this.activity.handler.sendMessage(refreshMessage);
			// 1: 上传号码
			Message uploadMessage = new Message();
			uploadMessage.what = 1;
			this.activity.handler.sendMessage(uploadMessage);
		} catch (SecurityException e) {
			// A SecurityException while reading sends only message 2, which the handler reports as
			// a denied permission.
			e.printStackTrace();
			// 2: 没有读取联系人的权限
			Message errorMessage = new Message();
			errorMessage.what = 2;
			this.activity.handler.sendMessage(errorMessage);
		}
	}
}
