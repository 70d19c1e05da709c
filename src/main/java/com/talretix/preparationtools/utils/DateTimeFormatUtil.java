package com.talretix.preparationtools.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeFormatUtil {

	/**
	 * A time from the server ("yyyy-MM-dd HH:mm:ss", or milliseconds) as "yyyy-MM-dd HH:mm"; null
	 * gives "", and text in another form comes back as it is.
	 */
	public static String format(Object time) {
		if (time == null) {
			return "";
		}
		SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
		if (time instanceof Number) {
			return out.format(new Date(((Number) time).longValue()));
		}
		String text = time.toString().trim();
		try {
			return out.format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text));
		} catch (ParseException e) {
			if (text.matches("\\d{10,}")) {
				return out.format(new Date(Long.parseLong(text)));
			}
			return text;
		}
	}
}
