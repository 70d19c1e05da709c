package com.talretix.preparationtools.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Colours the status bar. From Lollipop on the window colours it itself, and the content stays
 * below it; before that, on a translucent status bar, a view of the bar's height is laid over the
 * top of the window.
 */
public class SystemBarTintManager {
	private final Window window;
	private final View statusBarView;
	private boolean enabled;
	private int color;

	public SystemBarTintManager(Activity activity) {
		window = activity.getWindow();
		if (Build.VERSION.SDK_INT >= 21) {
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			statusBarView = null;
			return;
		}
		ViewGroup decor = (ViewGroup) window.getDecorView();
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
		this.enabled = enabled;
		if (statusBarView != null) {
			statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
		} else if (enabled) {
			window.setStatusBarColor(color);
		}
	}

	public void setTintColor(int color) {
		this.color = color;
		if (statusBarView != null) {
			statusBarView.setBackgroundColor(color);
		} else if (enabled) {
			window.setStatusBarColor(color);
		}
	}
}
