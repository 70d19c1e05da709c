/*
 * Binds Activity_Protocol's back layout, title text and WebView by resource id, and makes a tap on
 * the back layout call back() through a debouncing listener. findRequiredView fails when a view is
 * missing, so the layout set before inject must contain all three. reset clears the three fields
 * again.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class Activity_Protocol$$ViewInjector<T extends Activity_Protocol> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131690809, "field 'rl_left' and method 'back'");
    target.backLayout = finder.castView(view, 2131690809, "field 'rl_left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, 2131689647, "field 'tv_center'");
    target.titleText = finder.castView(view, 2131689647, "field 'tv_center'");
    view = finder.findRequiredView(source, 2131690064, "field 'web_protocol'");
    target.protocolWebView = finder.castView(view, 2131690064, "field 'web_protocol'");
  }

  @Override public void reset(T target) {
    target.backLayout = null;
    target.titleText = null;
    target.protocolWebView = null;
  }
}
