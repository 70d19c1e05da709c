package com.talretix.preparationtools.utils;

import java.text.DecimalFormat;

public class DecimalFormatUtil {

	/** A number, or a text of one, with two decimals ("12.50"); null or other text gives "0.00". */
	public static String format(Object value) {
		return new DecimalFormat("0.00").format(toFloat(value));
	}

	/** A score with one decimal, e.g. 4.1666 gives 4.2. */
	public static float formatScore(float score) {
		return Math.round(score * 10) / 10f;
	}

	/** A rating snapped to the nearest half star, e.g. 4.2 gives 4.0 and 4.3 gives 4.5. */
	public static float roundRating(float rating) {
		return Math.round(rating * 2) / 2f;
	}

	/** A number, or a text of one, as a float; null or other text gives 0. */
	public static float toFloat(Object value) {
		if (value instanceof Number) {
			return ((Number) value).floatValue();
		}
		try {
			return value == null ? 0f : Float.parseFloat(value.toString().trim());
		} catch (NumberFormatException e) {
			return 0f;
		}
	}
}
