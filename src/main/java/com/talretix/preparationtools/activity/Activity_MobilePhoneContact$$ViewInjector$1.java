/*
 * Debounced click listener for the back area: the ButterKnife injector registers it on the view
 * bound to rlLeft, and each click it accepts passes the view on to the activity's onBack.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Activity_MobilePhoneContact$$ViewInjector$1 extends DebouncingOnClickListener {
	final Activity_MobilePhoneContact$$ViewInjector injector;

	final Activity_MobilePhoneContact target;

	Activity_MobilePhoneContact$$ViewInjector$1(Activity_MobilePhoneContact$$ViewInjector injector, Activity_MobilePhoneContact target) {
		this.injector = injector;

		this.target = target;
	}

	@Override
	public void doClick(View view) {
		this.target.onBack(view);
	}
}
