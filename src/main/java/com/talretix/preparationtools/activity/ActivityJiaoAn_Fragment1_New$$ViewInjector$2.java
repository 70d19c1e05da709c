/*
 * Click listener the view injector sets on the view stored in readAllText; each click that reaches
 * doClick calls openBrowser on the fragment given at construction, which does nothing while
 * loginRequired is set.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ActivityJiaoAn_Fragment1_New$$ViewInjector$2 extends DebouncingOnClickListener {
	
	final ActivityJiaoAn_Fragment1_New$$ViewInjector injector;
	final ActivityJiaoAn_Fragment1_New target;
	
	ActivityJiaoAn_Fragment1_New$$ViewInjector$2( ActivityJiaoAn_Fragment1_New$$ViewInjector injector, ActivityJiaoAn_Fragment1_New fragment)
	{
		super();
		this.injector = injector;
		this.target = fragment;
	}

	@Override
	public void doClick(final View view)
	{
		target.openBrowser();
	}
}
