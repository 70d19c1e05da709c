/*
 * Comparator used by sortContacts that orders ContactInfo items by their pinyin strings with
 * String.compareTo, so order follows character codes, e.g. "B" sorts before "a".
 */
package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.entity.ContactInfo;

import java.util.Comparator;

class Activity_MobilePhoneContact$3 implements Comparator {
	final Activity_MobilePhoneContact activity;

	Activity_MobilePhoneContact$3(Activity_MobilePhoneContact activity) {
		this.activity = activity;
	}

	@Override
	public int compare(Object first, Object second) {
		return compareByPinyin((ContactInfo) first,
				(ContactInfo) second);
	}

	public int compareByPinyin(ContactInfo first,
			ContactInfo second) {
		return first.getPinyin().compareTo(
				second.getPinyin());
	}
}
