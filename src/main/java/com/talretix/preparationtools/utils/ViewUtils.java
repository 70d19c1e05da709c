package com.talretix.preparationtools.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

public class ViewUtils {

	/**
	 * Lets go of a closed screen's pictures: drops the backgrounds and image drawables of the view
	 * and all its children (their callbacks keep the views alive), and empties the view groups.
	 */
	public static void releaseViews(View view) {
		if (view == null) {
			return;
		}
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
			view.setBackgroundDrawable(null);
		}
		if (view instanceof ImageView) {
			ImageView imageView = (ImageView) view;
			if (imageView.getDrawable() != null) {
				imageView.getDrawable().setCallback(null);
			}
			imageView.setImageDrawable(null);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				releaseViews(group.getChildAt(i));
			}
			if (!(view instanceof AdapterView)) {
				group.removeAllViews();
			}
		}
	}

	public static void releaseView(View view) {
		releaseViews(view);
	}

	public static void release(View view) {
		releaseViews(view);
	}

	/** The view's size as {width, height} when it may be as large as it likes. */
	public static int[] measureView(View view) {
		int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(spec, spec);
		return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
	}

	/** The view's size as {width, height}: its laid-out size, or else its measured one. */
	public static int[] getViewSize(View view) {
		if (view.getWidth() > 0) {
			return new int[]{view.getWidth(), view.getHeight()};
		}
		return measureView(view);
	}
}
