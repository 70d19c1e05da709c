/*
 * Returns the app's label as the package manager reports it from the manifest.
 */
package com.talretix.preparationtools.utils;

import android.content.Context;

public class ApplicationUtil {

	public static String getAppName(Context context) {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}
}
