package com.talretix.preparationtools.utils;

public class RegularUtil {

	public static boolean isEmail(String text) {
		return text != null && text.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	public static boolean isBankCardNumber(String text) {
		return text != null && text.matches("\\d{16,19}");
	}

	/** A remark (HTML) whose pictures are made no wider than the given width; null gives "". */
	public static String formatRemark(String remark, int width) {
		if (remark == null) {
			return "";
		}
		return remark.replaceAll("(?i)<img", "<img style=\"max-width:" + width + "px;height:auto\"");
	}
}
