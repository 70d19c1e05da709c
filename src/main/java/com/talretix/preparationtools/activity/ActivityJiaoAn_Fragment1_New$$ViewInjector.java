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
 * Binds every view field of the fragment from the inflated root, and wires the two click
 * listeners.
 */
public class ActivityJiaoAn_Fragment1_New$$ViewInjector<T extends ActivityJiaoAn_Fragment1_New>
		implements ButterKnife.Injector<T> {
	public ActivityJiaoAn_Fragment1_New$$ViewInjector() {
	}

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		// Each view is looked up from source and then again from the view found. The string names
		// the field, and for clickable views also the method the click calls.
		View titleLayoutView = (View) finder.a(source,
				com.talretix.preparationtools.R.id.rl_title_image,
				"field 'rl_title_image'");
		target.titleLayout = ((RelativeLayout) finder.a(titleLayoutView, 2131690358, "field 'rl_title_image'"));
		View jiaoAnView = (View) finder.a(source, 2131690359,
				"field 'iv_jiaoan' and method 'openJiaoAn'");
		target.jiaoAnButton = ((Button) finder.a(jiaoAnView, 2131690359, "field 'iv_jiaoan'"));
		// The listener goes on the same view that was bound, so tapping iv_jiaoan calls
		// openJiaoAn.
		jiaoAnView.setOnClickListener(new ActivityJiaoAn_Fragment1_New$$ViewInjector$1(this, target));
		View readAllView = (View) finder.a(source,
				com.talretix.preparationtools.R.id.tv_readall,
				"field 'tv_readall' and method 'openBrowser'");
		target.readAllText = ((TextView) finder.a(readAllView, 2131690367, "field 'tv_readall'"));
		// Tapping tv_readall calls openBrowser.
		readAllView.setOnClickListener(new ActivityJiaoAn_Fragment1_New$$ViewInjector$2(this, target));
		View titleView = (View) finder.a(source, 2131689796,
				"field 'tv_title'");
		target.titleText = ((TextView) finder.a(titleView, 2131689796, "field 'tv_title'"));
		View timeView = (View) finder.a(source, 2131689520, "field 'tv_time'");
		target.timeText = ((TextView) finder.a(timeView, 2131689520, "field 'tv_time'"));
		View xueDuanView = (View) finder.a(source, 2131689870,
				"field 'tv_xueduan'");
		target.xueDuanText = ((TextView) finder.a(xueDuanView, 2131689870, "field 'tv_xueduan'"));
		View nianDuanView = (View) finder.a(source,
				com.talretix.preparationtools.R.id.tv_nianduan,
				"field 'tv_nianduan'");
		target.nianDuanText = ((TextView) finder.a(nianDuanView, 2131690360, "field 'tv_nianduan'"));
		View xueKeView = (View) finder.a(source, 2131689869,
				"field 'tv_xueke'");
		target.xueKeText = ((TextView) finder.a(xueKeView, 2131689869, "field 'tv_xueke'"));
		View leiXingView = (View) finder.a(source, 2131690361,
				"field 'tv_leixing'");
		target.leiXingText = ((TextView) finder.a(leiXingView, 2131690361, "field 'tv_leixing'"));
		View laiYuanView = (View) finder.a(source, 2131690364,
				"field 'tv_laiyuan'");
		target.laiYuanText = ((TextView) finder.a(laiYuanView, 2131690364, "field 'tv_laiyuan'"));
		View liuLanView = (View) finder.a(source, 2131690366,
				"field 'tv_liulanshu'");
		target.liuLanText = ((TextView) finder.a(liuLanView, 2131690366, "field 'tv_liulanshu'"));
		View contentView = (View) finder.a(source, 2131690369,
				"field 'tv_neirong'");
		target.contentText = ((TextView) finder.a(contentView, 2131690369, "field 'tv_neirong'"));
		View image = (View) finder.a(source, 2131689496,
				"field 'iv_image'");
		target.imageView = ((ImageView) finder.a(image, 2131689496, "field 'iv_image'"));
		View tagView = (View) finder.a(source, 2131690362,
				"field 'tag_group'");
		target.tagGroup = ((TagGroup) finder.a(tagView, 2131690362, "field 'tag_group'"));
		View gradView = (View) finder.a(source, 2131690368,
				"field 'gradview1'");
		target.gridView = ((GridView) finder.a(gradView, 2131690368, "field 'gradview1'"));
	}

	/**
	 * This must null every field that inject assigns. A field added to inject but not here keeps
	 * its view reference.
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
