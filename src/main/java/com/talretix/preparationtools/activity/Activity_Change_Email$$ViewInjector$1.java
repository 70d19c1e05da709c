/*
 * Debounced click listener that the ButterKnife injector puts on the back view; each accepted
 * click calls back, which finishes the activity.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Activity_Change_Email$$ViewInjector$1 extends DebouncingOnClickListener {
	final Activity_Change_Email$$ViewInjector injector;
	final Activity_Change_Email email;

	Activity_Change_Email$$ViewInjector$1(Activity_Change_Email$$ViewInjector injector, Activity_Change_Email email)
	{
		super();
		this.injector = injector;
		this.email = email;
	}
	@Override
	public void doClick(View view)
	{
		email.back();
	}
}
