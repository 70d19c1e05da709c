/*
 * Click listener for a row's add button: it looks up the contact at the captured row position and
 * passes its user id to the activity's addContact.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

class Activity_MobilePhoneContact$PhoneContactsAdapter$1 implements
		View.OnClickListener {
	final Activity_MobilePhoneContact$PhoneContactsAdapter adapter;

	final int position;

	Activity_MobilePhoneContact$PhoneContactsAdapter$1(
			Activity_MobilePhoneContact$PhoneContactsAdapter adapter,
			int position) {
		this.adapter = adapter;

		this.position = position;
	}

	@Override
	public void onClick(View view) {
		this.adapter.contact
				.addContact((this.adapter.contacts.get(this.position))
						.getYongHuId());
	}
}
