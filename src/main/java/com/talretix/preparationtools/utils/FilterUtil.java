package com.talretix.preparationtools.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class FilterUtil {

	/** Lets no emoji or other symbol characters into a text field. */
	public static final InputFilter inputFilter = new InputFilter() {
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			StringBuilder kept = new StringBuilder();
			boolean dropped = false;
			for (int i = start; i < end; i++) {
				char c = source.charAt(i);
				int type = Character.getType(c);
				if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL || type == Character.PRIVATE_USE) {
					dropped = true;
				} else {
					kept.append(c);
				}
			}
			return dropped ? kept.toString() : null;
		}
	};

	/** Lets only a number with at most the given count of decimals into a text field. */
	public static InputFilter createDecimalFilter(final int decimals) {
		return new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
						+ dest.subSequence(dend, dest.length());
				return result.matches("\\d*(\\.\\d{0," + decimals + "})?") ? null : "";
			}
		};
	}
}
