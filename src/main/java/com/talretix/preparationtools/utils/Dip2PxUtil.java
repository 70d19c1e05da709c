/*
 * Scales dip by the screen density and adds 0.5 so the cast rounds.
 */
package com.talretix.preparationtools.utils;

import android.content.Context;

public class Dip2PxUtil {

	public static int dip2px(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
