/*
 * Handler that receives the loading task's messages and dispatches them to the activity: 0
 * refreshes the list, 1 uploads the numbers, and any other value shows a denied-permission toast.
 */
package com.talretix.preparationtools.activity;

import android.os.Handler;
import android.os.Message;

import com.talretix.preparationtools.utils.SuperToastManager;

import java.lang.ref.SoftReference;

class Activity_MobilePhoneContact$MyHandler extends Handler {
	private final SoftReference<Activity_MobilePhoneContact> mOuterClass;

	public Activity_MobilePhoneContact$MyHandler(
			Activity_MobilePhoneContact activity) {
		// A SoftReference lets the activity be collected even while the handler lives.
		this.mOuterClass = new SoftReference<Activity_MobilePhoneContact>(activity);
	}

	// 0: 刷新列表, 1: 上传号码, 其他: 没有读取联系人的权限
	@Override
	public void handleMessage(Message message) {
		if (message.what == 0) {
			this.mOuterClass.get().refreshView();
		} else if (message.what == 1) {
			this.mOuterClass.get()
					.uploadContacts();
		} else {
			SuperToastManager.makeToast(
					this.mOuterClass.get(),
					"读取联系人权限被拒绝", 0).show();
		}
	}
}
