/*
 * Click listener for a row's invite button: it takes the phone number of the contact at the
 * captured position and asks the activity to open an SMS to it with the yaoqing_string text.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

import com.talretix.preparationtools.R;

class Activity_MobilePhoneContact$PhoneContactsAdapter$2 implements
		View.OnClickListener {
	final Activity_MobilePhoneContact$PhoneContactsAdapter adapter;

	final int position;

	Activity_MobilePhoneContact$PhoneContactsAdapter$2(
			Activity_MobilePhoneContact$PhoneContactsAdapter adapter,
			int position) {
		this.adapter = adapter;

		this.position = position;
	}

	@Override
	public void onClick(View view) {
		this.adapter.contact.sendSms(
				(this.adapter.contacts.get(this.position)).getPhone(),
				this.adapter.context.getResources().getString(
						R.string.yaoqing_string));
	}
}
