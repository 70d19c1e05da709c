/*
 * Search-box watcher: on every change it passes the whole current text to filterContacts, which
 * rebuilds the shown list from allContacts; the other two callbacks do nothing.
 */
package com.talretix.preparationtools.activity;

import android.text.Editable;
import android.text.TextWatcher;

class Activity_MobilePhoneContact$1 implements TextWatcher {
	final Activity_MobilePhoneContact activity;

	Activity_MobilePhoneContact$1(Activity_MobilePhoneContact activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		// 根据字符进行过滤
		this.activity.filterContacts(text.toString());
	}
}
