/*
 * Binds a Chat_ResourceFileReview screen's views. inject looks up each required view by its
 * numeric id in source, casts it to TextView or Button, and stores it in the matching target
 * field. It then attaches click listeners that call the screen's openResource, get and close.
 * reset clears the stored fields so the screen drops its view references. The text given with each
 * id is used only in the error raised when a view is missing or has the wrong type.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

public class Chat_ResourceFileReview$$ViewInjector<T extends Chat_ResourceFileReview>
	implements ButterKnife.Injector<T>
{
	@Override
	public void inject(final ButterKnife.Finder finder, T target, Object source)
	{
		// Each lookup throws if the id is absent from source, so inject can only run after the
		// layout is set; the quoted text names the field in that error.
		target.centerTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131689647, "field 'tv_center'"), 2131689647, "field 'tv_center'"));
		target.titleView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131689796, "field 'tv_title'"), 2131689796, "field 'tv_title'"));
		target.senderView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131690078, "field 'tv_sender'"), 2131690078, "field 'tv_sender'"));
		target.timeView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131689520, "field 'tv_time'"), 2131689520, "field 'tv_time'"));
		target.subjectView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131689869, "field 'tv_xueke'"), 2131689869, "field 'tv_xueke'"));
		target.gradeView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131690045, "field 'tv_nianji'"), 2131690045, "field 'tv_nianji'"));
		target.typeView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131690079, "field 'tv_type'"), 2131690079, "field 'tv_type'"));
		target.sizeView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131690080, "field 'tv_size'"), 2131690080, "field 'tv_size'"));
		target.areaView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131690081, "field 'tv_area'"), 2131690081, "field 'tv_area'"));
		// One lookup serves both the openButton field and its listener, so the listener is set on
		// that same Button.
		View openView = (View)finder.findRequiredView(source, 2131690082, "field 'btn_open' and method 'open'");
		target.openButton = ((Button)finder.castView(openView, 2131690082, "field 'btn_open'"));
		openView.setOnClickListener(new Chat_ResourceFileReview$$ViewInjector$1(this, target));
		View getView = (View)finder.findRequiredView(source, 2131690083, "field 'btn_get' and method 'get'");
		target.getButton = ((Button)finder.castView(getView, 2131690083, "field 'btn_get'"));
		getView.setOnClickListener(new Chat_ResourceFileReview$$ViewInjector$2(this, target));
		((View)finder.findRequiredView(source, 2131690809, "method 'close'")).setOnClickListener(new Chat_ResourceFileReview$$ViewInjector$3(this, target));
	}
	
	/**
	 * Nulls the eleven fields inject assigned; the close view was never stored, and the listeners
	 * stay on the views.
	 */
	@Override
	public void reset(T target)
	{
		target.centerTitle = null;
		target.titleView = null;
		target.senderView = null;
		target.timeView = null;
		target.subjectView = null;
		target.gradeView = null;
		target.typeView = null;
		target.sizeView = null;
		target.areaView = null;
		target.openButton = null;
		target.getButton = null;
	}
}
