/*
 * Holds a process-wide production flag that stays true until setIsProd changes it.
 */
package com.talretix.preparationtools.utils;

public class Env {
	private static boolean prod = true;

	public static boolean getProd() {
		return prod;
	}

	public static void setIsProd(boolean isProd) {
		prod = isProd;
	}
}
