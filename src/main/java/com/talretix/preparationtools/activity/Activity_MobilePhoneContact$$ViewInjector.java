/*
 * Binds the contact activity's six view fields by id through a ButterKnife Finder, and clears them
 * again in reset. inject looks up each view with findRequiredView, whose description string names
 * the field for error reporting, then casts it with castView to the field's widget type. The back
 * area also gets the debounced listener that calls onBack.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.talretix.preparationtools.view.Sidebar;

public class Activity_MobilePhoneContact$$ViewInjector<T extends Activity_MobilePhoneContact>
		implements Injector<T> {

	@Override
	public void inject(Finder finder, T target, Object source) {
		// The back area's view is kept in a local because it serves both the rlLeft field and the
		// click listener set below.
		View view = (View) finder.findRequiredView(source, 2131690809, "field 'rl_left' and method 'onBack'");
		target.rlLeft = (RelativeLayout) finder.castView(view, 2131690809, "field 'rl_left'");
		view.setOnClickListener(new Activity_MobilePhoneContact$$ViewInjector$1(this, target));
		target.tvCenter = (TextView) finder.castView((View) finder.findRequiredView(source, 2131689647, "field 'tv_center'"),
				2131689647, "field 'tv_center'");
		target.sidebar = (Sidebar) finder.castView((View) finder.findRequiredView(source, 2131689805, "field 'sidebar'"),
				2131689805, "field 'sidebar'");
		target.lvList = (ListView) finder.castView((View) finder.findRequiredView(source, 2131689654, "field 'lv_list'"),
				2131689654, "field 'lv_list'");
		target.tvEmpty = (TextView) finder.castView((View) finder.findRequiredView(source, 2131689652, "field 'tv_empty'"),
				2131689652, "field 'tv_empty'");
		target.editSearch = (EditText) finder.castView(
				(View) finder.findRequiredView(source, 2131689803, "field 'edit_search'"), 2131689803,
				"field 'edit_search'");
	}

	/**
	 * Nulls every field that inject set, so the activity no longer holds its views.
	 */
	public void reset(T target) {
		target.rlLeft = null;
		target.tvCenter = null;
		target.sidebar = null;
		target.lvList = null;
		target.tvEmpty = null;
		target.editSearch = null;
	}

}
