/*
 * Binds the fragment's widgets from its inflated layout. inject finds each required view by id,
 * casts it to the field's widget type and stores it on the target, then attaches the two click
 * listeners that call openJiaoAn and openBrowser. reset nulls the same fifteen fields so the
 * fragment stops holding the views. The fragment's ButterKnife.inject call in onCreateView is what
 * runs inject, so every id must exist in fragment_jiaoan_new, and the fields must be set before
 * the detail response handler writes to them.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.gujun.android.taggroup.TagGroup;

/**
 * T is bounded by the fragment type so inject and reset can assign its package-private view fields
 * directly.
 */
public class ActivityJiaoAn_Fragment1_New$$ViewInjector<T extends ActivityJiaoAn_Fragment1_New>
		implements ButterKnife.Injector<T> {
	public ActivityJiaoAn_Fragment1_New$$ViewInjector() {
	}

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails with an exception quoting the description string when the id is
		// missing from source, so a layout change surfaces here rather than as a later null field.
		View titleLayoutView = (View) finder.findRequiredView(source,
				com.talretix.preparationtools.R.id.rl_title_image,
				"field 'rl_title_image'");
		// castView fails with the description if the layout widget is not of the field's class.
		target.titleLayout = ((RelativeLayout) finder.castView(titleLayoutView, 2131690358, "field 'rl_title_image'"));
		View jiaoAnView = (View) finder.findRequiredView(source, 2131690359,
				"field 'iv_jiaoan' and method 'openJiaoAn'");
		target.jiaoAnButton = ((Button) finder.castView(jiaoAnView, 2131690359, "field 'iv_jiaoan'"));
		// The listener holds the target, so clicks call openJiaoAn on this exact fragment
		// instance; the same view object also serves as jiaoAnButton.
		jiaoAnView.setOnClickListener(new ActivityJiaoAn_Fragment1_New$$ViewInjector$1(this, target));
		View readAllView = (View) finder.findRequiredView(source,
				com.talretix.preparationtools.R.id.tv_readall,
				"field 'tv_readall' and method 'openBrowser'");
		target.readAllText = ((TextView) finder.castView(readAllView, 2131690367, "field 'tv_readall'"));
		// Clicks on the read-all text reach openBrowser the same way.
		readAllView.setOnClickListener(new ActivityJiaoAn_Fragment1_New$$ViewInjector$2(this, target));
		View titleView = (View) finder.findRequiredView(source, 2131689796,
				"field 'tv_title'");
		target.titleText = ((TextView) finder.castView(titleView, 2131689796, "field 'tv_title'"));
		View timeView = (View) finder.findRequiredView(source, 2131689520, "field 'tv_time'");
		target.timeText = ((TextView) finder.castView(timeView, 2131689520, "field 'tv_time'"));
		View xueDuanView = (View) finder.findRequiredView(source, 2131689870,
				"field 'tv_xueduan'");
		target.xueDuanText = ((TextView) finder.castView(xueDuanView, 2131689870, "field 'tv_xueduan'"));
		View nianDuanView = (View) finder.findRequiredView(source,
				com.talretix.preparationtools.R.id.tv_nianduan,
				"field 'tv_nianduan'");
		target.nianDuanText = ((TextView) finder.castView(nianDuanView, 2131690360, "field 'tv_nianduan'"));
		View xueKeView = (View) finder.findRequiredView(source, 2131689869,
				"field 'tv_xueke'");
		target.xueKeText = ((TextView) finder.castView(xueKeView, 2131689869, "field 'tv_xueke'"));
		View leiXingView = (View) finder.findRequiredView(source, 2131690361,
				"field 'tv_leixing'");
		target.leiXingText = ((TextView) finder.castView(leiXingView, 2131690361, "field 'tv_leixing'"));
		View laiYuanView = (View) finder.findRequiredView(source, 2131690364,
				"field 'tv_laiyuan'");
		target.laiYuanText = ((TextView) finder.castView(laiYuanView, 2131690364, "field 'tv_laiyuan'"));
		View liuLanView = (View) finder.findRequiredView(source, 2131690366,
				"field 'tv_liulanshu'");
		target.liuLanText = ((TextView) finder.castView(liuLanView, 2131690366, "field 'tv_liulanshu'"));
		View contentView = (View) finder.findRequiredView(source, 2131690369,
				"field 'tv_neirong'");
		target.contentText = ((TextView) finder.castView(contentView, 2131690369, "field 'tv_neirong'"));
		View image = (View) finder.findRequiredView(source, 2131689496,
				"field 'iv_image'");
		target.imageView = ((ImageView) finder.castView(image, 2131689496, "field 'iv_image'"));
		View tagView = (View) finder.findRequiredView(source, 2131690362,
				"field 'tag_group'");
		// The detail response handler later fills this TagGroup through setTags.
		target.tagGroup = ((TagGroup) finder.castView(tagView, 2131690362, "field 'tag_group'"));
		View gradView = (View) finder.findRequiredView(source, 2131690368,
				"field 'gradview1'");
		// gridView later receives the MyGradViewAdapter created in onCreateView.
		target.gridView = ((GridView) finder.castView(gradView, 2131690368, "field 'gradview1'"));
	}

	/**
	 * Sets every field that inject assigned back to null; the click listeners stay on the views
	 * themselves and still reference the target.
	 */
	public void reset(T target) {
		target.titleLayout = null;
		target.jiaoAnButton = null;
		target.readAllText = null;
		target.titleText = null;
		target.timeText = null;
		target.xueDuanText = null;
		target.nianDuanText = null;
		target.xueKeText = null;
		target.leiXingText = null;
		target.laiYuanText = null;
		target.liuLanText = null;
		target.contentText = null;
		target.imageView = null;
		target.tagGroup = null;
		target.gridView = null;
	}
}
