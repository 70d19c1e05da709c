/*
 * Treats a null list the same as one with no elements.
 */
package com.talretix.preparationtools.utils;

import java.util.List;

public class ListUtil {
	public static boolean isListEmpty(List<?> list) {
		if (list == null || list.isEmpty()) {
			return true;
		} else {
			return false;
		}
	}
}
