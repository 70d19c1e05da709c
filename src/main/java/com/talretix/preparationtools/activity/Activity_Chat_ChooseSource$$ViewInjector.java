/*
 * Binds the chooser activity's seven view fields from the given source by view ID and wires click
 * handlers to back() and ok(), using ButterKnife's Finder; reset clears the same fields.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

public class Activity_Chat_ChooseSource$$ViewInjector<T extends com.talretix.preparationtools.activity.Activity_Chat_ChooseSource> implements butterknife.ButterKnife.Injector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup throws if the view is absent, with the quoted text naming the field and
    // method in the error; the found view is then cast into its field and, for two of them, given
    // a click listener.
    view = finder.findRequiredView(source, 2131690805, "field 'rl_back' and method 'back'");
    target.backLayout = finder.castView(view, 2131690805, "field 'rl_back'");
    // The debouncing listener suppresses rapid repeat taps, so back() runs once per burst.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, 2131689915, "field 'btn_center'");
    target.titleView = finder.castView(view, 2131689915, "field 'btn_center'");
    view = finder.findRequiredView(source, 2131690806, "field 'btn_right' and method 'ok'");
    target.rightButton = finder.castView(view, 2131690806, "field 'btn_right'");
    // Confirm taps call ok(), which collects checked rows and finishes the screen with a result.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.ok();
        }
      });
    view = finder.findRequiredView(source, 2131689789, "field 'lv_marketmsg'");
    target.listView = finder.castView(view, 2131689789, "field 'lv_marketmsg'");
    view = finder.findRequiredView(source, 2131689744, "field 'query'");
    target.queryInput = finder.castView(view, 2131689744, "field 'query'");
    view = finder.findRequiredView(source, 2131689742, "field 'll_empty'");
    target.emptyLayout = finder.castView(view, 2131689742, "field 'll_empty'");
    view = finder.findRequiredView(source, 2131689743, "field 'll_body'");
    target.bodyLayout = finder.castView(view, 2131689743, "field 'll_body'");
  }

  /**
   * Clears exactly the seven fields that inject set, so the target no longer holds those views.
   */
  @Override public void reset(T target) {
    target.backLayout = null;
    target.titleView = null;
    target.rightButton = null;
    target.listView = null;
    target.queryInput = null;
    target.emptyLayout = null;
    target.bodyLayout = null;
  }
}
