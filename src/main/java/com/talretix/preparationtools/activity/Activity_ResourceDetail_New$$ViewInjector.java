/*
 * Binds the detail screen's views into the activity's fields and wires five click handlers;
 * ButterKnife.inject(this) in initViews calls it. inject looks up each required view through the
 * finder, casts it to the field's widget type and, for the back, menu, praise, comment and get
 * views, installs the matching debounced listener class. reset sets every bound field back to
 * null. The fields are null until inject has run, and initData4, initData and the response
 * handlers use them without checks.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.ViewPagerWithoutScroll;

public class Activity_ResourceDetail_New$$ViewInjector<T extends Activity_ResourceDetail_New> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when an id is missing from the layout inflated in initViews, so every
   * id listed here must exist there; the description string only feeds that error message.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view variable is reused for every lookup, so each listener has to be attached
    // before view is reassigned by the next lookup.
    view = (View) finder.findRequiredView(source, R.id.rl_back_resourcedetail, "field 'rl_back_resourcedetail' and method 'back'");
    target.rlBack = (RelativeLayout) finder.castView(view, R.id.rl_back_resourcedetail, "field 'rl_back_resourcedetail'");
    view.setOnClickListener(new Activity_ResourceDetail_New$$ViewInjector$1(this, target));
    view = (View) finder.findRequiredView(source, R.id.rl_showpopu, "field 'rl_showpopu' and method 'openWindow'");
    target.rlPopup = (RelativeLayout) finder.castView(view, R.id.rl_showpopu, "field 'rl_showpopu'");
    view.setOnClickListener(new Activity_ResourceDetail_New$$ViewInjector$2(this, target));
    // From here on, views are bound to fields only; these views get no listeners.
    view = (View) finder.findRequiredView(source, R.id.im_ziyuantupian, "field 'im_ziyuantupian'");
    target.imgResource = (ImageView) finder.castView(view, R.id.im_ziyuantupian, "field 'im_ziyuantupian'");
    view = (View) finder.findRequiredView(source, R.id.tv_resdetail_title, "field 'tv_resdetail_title'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_resdetail_title, "field 'tv_resdetail_title'");
    view = (View) finder.findRequiredView(source, R.id.tv_subject, "field 'tv_subject'");
    target.tvSubject = (TextView) finder.castView(view, R.id.tv_subject, "field 'tv_subject'");
    view = (View) finder.findRequiredView(source, R.id.tv_stage, "field 'tv_stage'");
    target.tvStage = (TextView) finder.castView(view, R.id.tv_stage, "field 'tv_stage'");
    view = (View) finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tvType = (TextView) finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = (View) finder.findRequiredView(source, R.id.tv_grade, "field 'tv_grade'");
    target.tvGrade = (TextView) finder.castView(view, R.id.tv_grade, "field 'tv_grade'");
    view = (View) finder.findRequiredView(source, R.id.rb_rate, "field 'rb_rate'");
    target.ratingBar = (RatingBar) finder.castView(view, R.id.rb_rate, "field 'rb_rate'");
    view = (View) finder.findRequiredView(source, R.id.tv_resource_score, "field 'tv_resource_score'");
    target.tvScore = (TextView) finder.castView(view, R.id.tv_resource_score, "field 'tv_resource_score'");
    // llZan triggers praise through favourite(); the detail handler turns off its clickability
    // when the detail request returns an unexpected code.
    view = (View) finder.findRequiredView(source, R.id.ll_zan, "field 'll_zan' and method 'favourite'");
    target.llZan = (LinearLayout) finder.castView(view, R.id.ll_zan, "field 'll_zan'");
    view.setOnClickListener(new Activity_ResourceDetail_New$$ViewInjector$3(this, target));
    view = (View) finder.findRequiredView(source, R.id.il_comment, "field 'il_comment' and method 'comment'");
    target.llComment = (LinearLayout) finder.castView(view, R.id.il_comment, "field 'il_comment'");
    view.setOnClickListener(new Activity_ResourceDetail_New$$ViewInjector$4(this, target));
    // tvGetButton shows the price, "获取" or "查看", and huoQu branches on its current text, so
    // whatever text the handlers set decides what a click does.
    view = (View) finder.findRequiredView(source, R.id.tv_huoqu, "field 'tv_huoqu' and method 'huoqu'");
    target.tvGetButton = (TextView) finder.castView(view, R.id.tv_huoqu, "field 'tv_huoqu'");
    view.setOnClickListener(new Activity_ResourceDetail_New$$ViewInjector$5(this, target));
    // initData turns off swiping on this pager, so pages change only through the radio group
    // listener.
    view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewPager = (ViewPagerWithoutScroll) finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = (View) finder.findRequiredView(source, R.id.radioButton1, "field 'radioButton1'");
    target.radioButtonOne = (RadioButton) finder.castView(view, R.id.radioButton1, "field 'radioButton1'");
    view = (View) finder.findRequiredView(source, R.id.radioButton2, "field 'radioButton2'");
    target.radioButtonTwo = (RadioButton) finder.castView(view, R.id.radioButton2, "field 'radioButton2'");
    view = (View) finder.findRequiredView(source, R.id.radioButton3, "field 'radioButton3'");
    target.radioButtonThree = (RadioButton) finder.castView(view, R.id.radioButton3, "field 'radioButton3'");
    view = (View) finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = (RadioGroup) finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
  }

  /**
   * Clears the same eighteen fields that inject assigns; the click listeners stay attached to the
   * views themselves.
   */
  @Override public void reset(T target) {
    target.rlBack = null;
    target.rlPopup = null;
    target.imgResource = null;
    target.tvTitle = null;
    target.tvSubject = null;
    target.tvStage = null;
    target.tvType = null;
    target.tvGrade = null;
    target.ratingBar = null;
    target.tvScore = null;
    target.llZan = null;
    target.llComment = null;
    target.tvGetButton = null;
    target.viewPager = null;
    target.radioButtonOne = null;
    target.radioButtonTwo = null;
    target.radioButtonThree = null;
    target.radioGroup = null;
  }
}
