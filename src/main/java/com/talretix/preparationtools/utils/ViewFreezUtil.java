/*
 * Blocks clicks on a view, then makes it clickable again after 1000 ms or a given delay. A null
 * view is ignored.
 */
package com.talretix.preparationtools.utils;

import android.os.Handler;
import android.view.View;

public class ViewFreezUtil {

	public static void freezeView(final View view) {
		if(view != null){
			view.setClickable(false);
			// new Handler() binds to the calling thread's Looper, so call this from a Looper
			// thread such as the UI thread.
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					view.setClickable(true);
				}
			}, 1000);
		}
		
	}

	public static void freezeView(final View view, int freezeTime){
		if(view != null){
			view.setClickable(false);
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					view.setClickable(true);
				}
			}, freezeTime);
		}
	}
}
