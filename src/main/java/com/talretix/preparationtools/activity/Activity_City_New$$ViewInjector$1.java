/*
 * ButterKnife click listener for Activity_City_New's left bar; each click it lets through calls
 * the activity's back(), which closes the screen.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Activity_City_New$$ViewInjector$1 extends DebouncingOnClickListener {
  final Activity_City_New$$ViewInjector injector;
  final Activity_City_New activity;

  Activity_City_New$$ViewInjector$1(Activity_City_New$$ViewInjector injector, Activity_City_New activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override public void doClick(
    View view) {
    activity.back();
  }
}
