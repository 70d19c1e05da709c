/*
 * Builds SuperToast instances with one shared style: fade animation, black background, size 14
 * text and the class-wide duration. Each overload only configures and returns the toast, so
 * callers call show() themselves.
 */
package com.talretix.preparationtools.utils;

import android.app.Activity;
import android.content.Context;

import com.github.johnpersano.supertoasts.SuperToast;

public class SuperToastManager {

	/**
	 * Every overload passes this field to setDuration, so changing it changes the length of all
	 * toasts built here.
	 */
	static int duration = 1000;

	public static SuperToast makeToast(final Activity activity, String text, int duration) {

		SuperToast superToast = new SuperToast(activity);

		superToast.setAnimations(SuperToast.Animations.FADE);
		superToast.setText(text);
		superToast.setDuration(SuperToastManager.duration);
		superToast.setBackground(SuperToast.Background.BLACK);
		superToast.setTextSize(14);

		return superToast;
	}

	/**
	 * Accepts any Context. An Activity argument still resolves to the Activity overload, which
	 * Java picks as the more specific one.
	 */
	public static SuperToast makeToast(final Context activity, String text, int duration) {

		SuperToast superToast = new SuperToast(activity);

		superToast.setAnimations(SuperToast.Animations.FADE);
		superToast.setText(text);
		superToast.setDuration(SuperToastManager.duration);
		superToast.setBackground(SuperToast.Background.BLACK);
		superToast.setTextSize(14);

		return superToast;
	}

	/**
	 * Gives the same result as the three-argument forms, for callers with no duration at hand.
	 */
	public static SuperToast makeToast(final Activity activity, String text) {

		SuperToast superToast = new SuperToast(activity);

		superToast.setAnimations(SuperToast.Animations.FADE);
		superToast.setText(text);
		superToast.setDuration(SuperToastManager.duration);
		superToast.setBackground(SuperToast.Background.BLACK);
		superToast.setTextSize(14);

		return superToast;
	}

	/**
	 * text is a string resource id, resolved through the activity's resources before display.
	 */
	public static SuperToast makeToast(final Activity activity, int text, int duration) {

		SuperToast superToast = new SuperToast(activity);

		superToast.setAnimations(SuperToast.Animations.FADE);
		superToast.setText(activity.getResources().getString(text));
		superToast.setDuration(SuperToastManager.duration);
		superToast.setBackground(SuperToast.Background.BLACK);
		superToast.setTextSize(14);

		return superToast;
	}

	public static SuperToast makeToast(final Activity activity, String text, int duration, int imageResId) {

		SuperToast superToast = new SuperToast(activity);

		superToast.setAnimations(SuperToast.Animations.FADE);
		superToast.setText(text);
		superToast.setDuration(SuperToastManager.duration);
		superToast.setBackground(SuperToast.Background.BLACK);
		superToast.setTextSize(14);

		return superToast;
	}
	 
}
