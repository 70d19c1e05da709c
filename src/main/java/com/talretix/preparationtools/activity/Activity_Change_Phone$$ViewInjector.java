/*
 * Connects the change-phone activity's views and click handlers. Each required view is looked up
 * in the source and cast into a field of the target. Three of the views also get click listeners
 * that call the target's methods. reset clears the same six fields that inject sets.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class Activity_Change_Phone$$ViewInjector<T extends Activity_Change_Phone> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the view is absent from the source, and the quoted description
    // goes into that error message.
    view = finder.findRequiredView(source, 2131690805, "field 'rl_back' and method 'back'");
    target.rlBack = finder.castView(view, 2131690805, "field 'rl_back'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a quick double tap does not call back() twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, 2131690806, "field 'btn_right' and method 'ok'");
    target.btnRight = finder.castView(view, 2131690806, "field 'btn_right'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.ok();
        }
      });
    // The code button goes to checkPhoneAndRequestCode, which validates the number before any
    // network request is made.
    view = finder.findRequiredView(source, 2131689657, "field 'btn_yanzhengma' and method 'yanZhengMa'");
    target.btnGetCode = finder.castView(view, 2131689657, "field 'btn_yanzhengma'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.checkPhoneAndRequestCode();
        }
      });
    // These three views only get cast into fields and have no click listeners.
    target.etPhone = finder.castView(finder.findRequiredView(source, 2131689655, "field 'et_phone'"), 2131689655, "field 'et_phone'");
    target.etCode = finder.castView(finder.findRequiredView(source, 2131689656, "field 'et_yanzhengma'"), 2131689656, "field 'et_yanzhengma'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, 2131689915, "field 'btn_center'"), 2131689915, "field 'btn_center'");
  }

  /**
   * Nulls every field that inject set, so the target no longer holds references to the views.
   */
  @Override public void reset(T target) {
    target.rlBack = null;
    target.btnRight = null;
    target.btnGetCode = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvTitle = null;
  }
}
