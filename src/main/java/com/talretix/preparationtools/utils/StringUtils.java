/*
 * Emptiness checks that accept null; blank also counts whitespace-only text as empty.
 */
package com.talretix.preparationtools.utils;

public class StringUtils {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}
}
