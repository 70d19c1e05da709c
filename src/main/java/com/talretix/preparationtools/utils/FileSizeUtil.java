package com.talretix.preparationtools.utils;

import java.text.DecimalFormat;

public class FileSizeUtil {

	/** A size in bytes (as text) in B, KB, MB or GB, e.g. "1536" gives "1.50KB". */
	public static String formatFileSize(String bytes) {
		double size;
		try {
			size = Double.parseDouble(bytes);
		} catch (NumberFormatException | NullPointerException e) {
			return "";
		}
		String[] units = {"B", "KB", "MB", "GB"};
		int unit = 0;
		while (size >= 1024 && unit < units.length - 1) {
			size /= 1024;
			unit++;
		}
		return new DecimalFormat(unit == 0 ? "0" : "0.00").format(size) + units[unit];
	}
}
