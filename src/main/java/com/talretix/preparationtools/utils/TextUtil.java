package com.talretix.preparationtools.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtil {

	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	public static boolean isBlank(String text) {
		return text == null || text.trim().length() == 0;
	}

	/** The first user id (a run of digits) in a message text, or null when it has none. */
	public static String extractUserId(String text) {
		if (text == null) {
			return null;
		}
		Matcher matcher = Pattern.compile("\\d+").matcher(text);
		return matcher.find() ? matcher.group() : null;
	}
}
