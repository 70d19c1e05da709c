/*
 * Binds Activity_City_New's left bar and city list through ButterKnife. inject finds each required
 * view by id, casts it into the target's field and gives the left bar its back listener. reset
 * nulls both fields again.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class Activity_City_New$$ViewInjector<T extends Activity_City_New> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131690809, "field 'rl_left' and method 'back'");
    target.rlLeft = (RelativeLayout) finder.castView(view, 2131690809, "field 'rl_left'");
    view.setOnClickListener(
      new Activity_City_New$$ViewInjector$1(this, target)
    );
    target.listView = (ListView) finder.castView(finder.findRequiredView(source, 2131689654, "field 'lv_list'"), 2131689654, "field 'lv_list'");
  }

  @Override public void reset(T target) {
    target.rlLeft = null;
    target.listView = null;
  }
}
