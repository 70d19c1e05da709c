/*
 * Binds Activity_Regist's back layout, non-swiping register pager and phone-or-mail radio group by
 * resource id, and makes a tap on the back layout call back() through a debouncing listener. All
 * three views are required, so inject fails if the current layout lacks one. reset nulls the
 * fields.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class Activity_Regist$$ViewInjector<T extends Activity_Regist> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131690070, "field 'rl_back_gegist' and method 'back'");
    target.backLayout = finder.castView(view, 2131690070, "field 'rl_back_gegist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, 2131690074, "field 'vp_register'");
    target.registerPager = finder.castView(view, 2131690074, "field 'vp_register'");
    view = finder.findRequiredView(source, 2131690071, "field 'rg_register_phone_or_mail'");
    target.tabGroup = finder.castView(view, 2131690071, "field 'rg_register_phone_or_mail'");
  }

  @Override public void reset(T target) {
    target.backLayout = null;
    target.registerPager = null;
    target.tabGroup = null;
  }
}
