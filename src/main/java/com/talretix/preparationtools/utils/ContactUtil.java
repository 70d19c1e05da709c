/*
 * Queries the phone-number rows of the contacts provider and turns each row that has a number into
 * a ContactInfo, so a contact with two numbers gives two entries.
 */
package com.talretix.preparationtools.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.easemob.util.HanziToPinyin;
import com.talretix.preparationtools.entity.ContactInfo;

import java.util.ArrayList;
import java.util.List;

/** Reads the phone's contacts: name, number (without spaces and dashes) and the name's pinyin. */
public class ContactUtil {
	private final Context context;

	public ContactUtil(Context context) {
		this.context = context;
	}

	/** Throws SecurityException when the app may not read the contacts. */
	public List<ContactInfo> getContacts() {
		List<ContactInfo> contacts = new ArrayList<ContactInfo>();
		Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
				null, null, null);
		if (cursor == null) {
			return contacts;
		}
		try {
			while (cursor.moveToNext()) {
				String number = cursor.getString(1);
				if (number == null) {
					continue;
				}
				String name = cursor.getString(0);
				ContactInfo contact = new ContactInfo();
				// Spaces and dashes go, e.g. "555-123 4567" becomes "5551234567".
				contact.setPhone(number.replaceAll("[\\s-]", ""));
				// A blank name falls back to the cleaned number, so the pinyin below still has
				// text to work on.
				contact.setDisPlayName(TextUtil.isBlank(name) ? contact.getPhone() : name);
				StringBuilder pinyin = new StringBuilder();
				for (HanziToPinyin.Token token : HanziToPinyin.getInstance().get(contact.getDisPlayName())) {
					pinyin.append(token.target);
				}
				// The tokens' targets are joined with no separator and then upper-cased.
				contact.setPinyin(pinyin.toString().toUpperCase());
				contacts.add(contact);
			}
		} finally {
			cursor.close();
		}
		return contacts;
	}
}
