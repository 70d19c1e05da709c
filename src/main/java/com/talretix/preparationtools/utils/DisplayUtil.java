package com.talretix.preparationtools.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class DisplayUtil {
	private static Point screenSize;

	/** Takes the screen size from the first screen's window. */
	public static void init(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenSize = new Point(metrics.widthPixels, metrics.heightPixels);
	}

	/** The screen's width (x) and height (y) in pixels. */
	public static Point getScreenSize(Context context) {
		if (screenSize == null) {
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			return new Point(metrics.widthPixels, metrics.heightPixels);
		}
		return new Point(screenSize);
	}
}
