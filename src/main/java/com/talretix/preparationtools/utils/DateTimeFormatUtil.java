package com.talretix.preparationtools.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times from the server ("yyyy-MM-dd HH:mm:ss", or milliseconds) as the labels show them; null
 * gives "", and text in another form comes back as it is.
 */
public class DateTimeFormatUtil {

	/** The date and the time of day, "yyyy-MM-dd HH:mm". */
	public static String format(Object time) {
		return format(time, "yyyy-MM-dd HH:mm");
	}

	/** The date and the time of day, "yyyy-MM-dd HH:mm". */
	public static String formatDateTime(Object time) {
		return format(time, "yyyy-MM-dd HH:mm");
	}

	/** The date alone, "yyyy-MM-dd". */
	public static String formatDate(Object time) {
		return format(time, "yyyy-MM-dd");
	}

	/** The time of day alone, "HH:mm". */
	public static String formatTime(Object time) {
		return format(time, "HH:mm");
	}

	private static String format(Object time, String pattern) {
		if (time == null) {
			return "";
		}
		SimpleDateFormat out = new SimpleDateFormat(pattern, Locale.CHINA);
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
