package com.talretix.preparationtools.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {

	/** A bitmap of its own (not shared with the resource cache), so the caller may recycle it. */
	public static Bitmap decodeResource(Resources resources, int id) {
		return BitmapFactory.decodeResource(resources, id);
	}

	public static void recycle(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
}
