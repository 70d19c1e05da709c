package com.talretix.preparationtools.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Colours the translucent status bar: a view of the bar's height laid over the top of the window.
 */
public class SystemBarTintManager {
	private final View statusBarView;

	public SystemBarTintManager(Activity activity) {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		statusBarView = new View(activity);
		int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
		params.gravity = Gravity.TOP;
		statusBarView.setLayoutParams(params);
		statusBarView.setVisibility(View.GONE);
		decor.addView(statusBarView);
	}

	public void setStatusBarTintEnabled(boolean enabled) {
		statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	public void setTintColor(int color) {
		statusBarView.setBackgroundColor(color);
	}
}
