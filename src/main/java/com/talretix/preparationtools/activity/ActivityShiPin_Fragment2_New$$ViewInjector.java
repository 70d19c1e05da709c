/*
 * Binds the fragment's widget fields to views in an inflated layout and wires two click handlers.
 * ButterKnife's Finder looks up each id in source and casts the view to the field's type. inject
 * must run before any code reads the fields: it fills fourteen fields, puts a debounced listener
 * on iv_shipin that calls playVideo, and puts one on tv_liulan that calls openBrowser. reset nulls
 * the same fourteen fields but leaves both listeners attached to their views.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talretix.preparationtools.R;

import me.gujun.android.taggroup.TagGroup;

public class ActivityShiPin_Fragment2_New$$ViewInjector<T extends ActivityShiPin_Fragment2_New>
    implements ButterKnife.Injector<T>
{
  /**
   * findRequiredView throws if source has no view with the id, and castView throws if the view is
   * not of the field's type; the string argument names the field or method in that error. Steps
   * run top to bottom, so a failure partway leaves earlier fields set and later ones untouched.
   */
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source)
  {
    target.titleImageLayout = (RelativeLayout) finder.castView(
        (View) finder.findRequiredView(source, R.id.rl_title_image, "field 'rl_title_image'"), R.id.rl_title_image, "field 'rl_title_image'");

    // The iv_shipin view is looked up once and used for both the playButton field and the click
    // binding, which is why its description names both.
    View view = (View) finder.findRequiredView(source, R.id.iv_shipin, "field 'iv_shipin' and method 'playVideo'");
    target.playButton = (Button) finder.castView(view, R.id.iv_shipin, "field 'iv_shipin'");
    // The listener holds target, so taps still reach playVideo after reset has cleared the fields.
    view.setOnClickListener(new ActivityShiPin_Fragment2_New$$ViewInjector$1(this, target));

    target.titleView = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");

    target.timeView = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'"), R.id.tv_time, "field 'tv_time'");

    target.stageView = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.tv_xueduan, "field 'tv_xueduan'"), R.id.tv_xueduan, "field 'tv_xueduan'");

    target.gradeView = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.tv_nianduan, "field 'tv_nianduan'"), R.id.tv_nianduan, "field 'tv_nianduan'");

    target.subjectView = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.tv_xueke, "field 'tv_xueke'"), R.id.tv_xueke, "field 'tv_xueke'");

    target.typeView = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.tv_leixing, "field 'tv_leixing'"), R.id.tv_leixing, "field 'tv_leixing'");

    target.sourceView = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.tv_laiyuan, "field 'tv_laiyuan'"), R.id.tv_laiyuan, "field 'tv_laiyuan'");

    target.viewCountView = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.tv_liulanshu, "field 'tv_liulanshu'"), R.id.tv_liulanshu, "field 'tv_liulanshu'");

    target.contentView = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.tv_neirong, "field 'tv_neirong'"), R.id.tv_neirong, "field 'tv_neirong'");

    target.coverImage = (ImageView) finder.castView(
        (View) finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'"), R.id.iv_image, "field 'iv_image'");

    target.tagGroup = (TagGroup) finder.castView(
        (View) finder.findRequiredView(source, R.id.tag_group, "field 'tag_group'"), R.id.tag_group, "field 'tag_group'");

    // gradview1 becomes gridView. The statement after this one binds tv_liulan only for its click
    // and stores no field, so reset has nothing to clear for it.
    target.gridView = (GridView) finder.castView(
        (View) finder.findRequiredView(source, R.id.gradview1, "field 'gradview1'"), R.id.gradview1, "field 'gradview1'");

    ((View) finder.findRequiredView(source, R.id.tv_liulan, "method 'openBrowser'")).setOnClickListener(
        new ActivityShiPin_Fragment2_New$$ViewInjector$2(this, target));
  }

  /**
   * Clears every field that inject set, so the fragment no longer references those views; any code
   * reading them afterwards gets null.
   */
  @Override
  public void reset(T target)
  {
    target.titleImageLayout = null;
    target.playButton = null;
    target.titleView = null;
    target.timeView = null;
    target.stageView = null;
    target.gradeView = null;
    target.subjectView = null;
    target.typeView = null;
    target.sourceView = null;
    target.viewCountView = null;
    target.contentView = null;
    target.coverImage = null;
    target.tagGroup = null;
    target.gridView = null;
  }
}
