/*
 * Binds the views of Activity_AddComment_bak to its fields and click handlers. inject looks up
 * each view id through the Finder in source and casts it into the matching target field. For
 * rl_back and btn_right it also attaches listeners that call back() and comment(). reset nulls the
 * same fields so the activity no longer holds its views. inject must run after the layout is set,
 * because every lookup here is a required one.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.talretix.preparationtools.R;

public class Activity_AddComment_bak$$ViewInjector<T extends com.talretix.preparationtools.activity.Activity_AddComment_bak> implements Injector<T> {
  /**
   * Each findRequiredView call throws instead of returning null when the id is absent from source,
   * and the description string names the missing field or method in that error. castView likewise
   * reports a type mismatch using the field description.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'back'");
    target.backLayout = finder.castView(view, R.id.rl_back, "field 'rl_back'");
    // ButterKnife's debouncing listener ignores taps that arrive before the next frame after a
    // handled click, so a quick double tap does not run back() or comment() twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'comment'");
    target.rightButton = finder.castView(view, R.id.btn_right, "field 'btn_right'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.comment();
        }
      });
    // The remaining views get fields only, with no listeners; the three detail rating bars get
    // their change listeners from the activity's initData instead.
    view = finder.findRequiredView(source, R.id.rb_rate, "field 'rb_rate'");
    target.ratingBar = finder.castView(view, R.id.rb_rate, "field 'rb_rate'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'et_comment'");
    target.commentEdit = finder.castView(view, R.id.et_comment, "field 'et_comment'");
    view = finder.findRequiredView(source, R.id.tv_fenshu, "field 'tv_fenshu'");
    target.scoreText = finder.castView(view, R.id.tv_fenshu, "field 'tv_fenshu'");
    view = finder.findRequiredView(source, R.id.linearLayout1, "field 'linearLayout1'");
    target.layout1 = finder.castView(view, R.id.linearLayout1, "field 'linearLayout1'");
    view = finder.findRequiredView(source, R.id.linearLayout2, "field 'linearLayout2'");
    target.layout2 = finder.castView(view, R.id.linearLayout2, "field 'linearLayout2'");
    view = finder.findRequiredView(source, R.id.linearLayout3, "field 'linearLayout3'");
    target.layout3 = finder.castView(view, R.id.linearLayout3, "field 'linearLayout3'");
    view = finder.findRequiredView(source, R.id.linearLayout4, "field 'linearLayout4'");
    target.layout4 = finder.castView(view, R.id.linearLayout4, "field 'linearLayout4'");
    view = finder.findRequiredView(source, R.id.rb_rate2, "field 'rb_rate2'");
    target.ratingBar2 = finder.castView(view, R.id.rb_rate2, "field 'rb_rate2'");
    view = finder.findRequiredView(source, R.id.rb_rate3, "field 'rb_rate3'");
    target.ratingBar3 = finder.castView(view, R.id.rb_rate3, "field 'rb_rate3'");
    view = finder.findRequiredView(source, R.id.rb_rate4, "field 'rb_rate4'");
    target.ratingBar4 = finder.castView(view, R.id.rb_rate4, "field 'rb_rate4'");
    view = finder.findRequiredView(source, R.id.tv_fenshu2, "field 'tv_fenshu2'");
    target.scoreText2 = finder.castView(view, R.id.tv_fenshu2, "field 'tv_fenshu2'");
    view = finder.findRequiredView(source, R.id.tv_fenshu3, "field 'tv_fenshu3'");
    target.scoreText3 = finder.castView(view, R.id.tv_fenshu3, "field 'tv_fenshu3'");
    view = finder.findRequiredView(source, R.id.tv_fenshu4, "field 'tv_fenshu4'");
    target.scoreText4 = finder.castView(view, R.id.tv_fenshu4, "field 'tv_fenshu4'");
  }

  /**
   * Clears the same fifteen fields that inject assigned, so that after reset the target keeps no
   * references to its views. Listeners already set on the views are left in place.
   */
  @Override public void reset(T target) {
    target.backLayout = null;
    target.rightButton = null;
    target.ratingBar = null;
    target.commentEdit = null;
    target.scoreText = null;
    target.layout1 = null;
    target.layout2 = null;
    target.layout3 = null;
    target.layout4 = null;
    target.ratingBar2 = null;
    target.ratingBar3 = null;
    target.ratingBar4 = null;
    target.scoreText2 = null;
    target.scoreText3 = null;
    target.scoreText4 = null;
  }
}
