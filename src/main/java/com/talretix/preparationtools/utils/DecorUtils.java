package com.talretix.preparationtools.utils;

import android.support.v7.widget.Toolbar;

import com.talretix.preparationtools.R;

public class DecorUtils {

	/** Gives a tool bar the app's colours: the green bar with white title. */
	public static void decorToolbar(Toolbar toolbar) {
		toolbar.setBackgroundColor(toolbar.getResources().getColor(R.color.colorPrimary));
		toolbar.setTitleTextColor(0xffffffff);
	}
}
