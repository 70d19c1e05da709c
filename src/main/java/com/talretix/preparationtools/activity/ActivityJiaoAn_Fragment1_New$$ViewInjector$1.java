/*
 * Click listener the view injector sets on the view stored in jiaoAnButton; each click that
 * reaches doClick calls openJiaoAn on the fragment given at construction.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ActivityJiaoAn_Fragment1_New$$ViewInjector$1 extends DebouncingOnClickListener {
	
	final ActivityJiaoAn_Fragment1_New$$ViewInjector injector;
	final ActivityJiaoAn_Fragment1_New target;
	
	ActivityJiaoAn_Fragment1_New$$ViewInjector$1( ActivityJiaoAn_Fragment1_New$$ViewInjector injector, ActivityJiaoAn_Fragment1_New fragment)
	{
		super();
		this.injector = injector;
		this.target = fragment;
	}

	@Override
	public void doClick(final View view)
	{
		target.openJiaoAn();
	}
}
