/*
 * Click listener that ButterKnife attaches to the back bar of Activity_ChooseTag; each click it
 * lets through calls the activity's no-argument onClick, which closes the screen.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Activity_ChooseTag$$ViewInjector$1 extends DebouncingOnClickListener {
  final Activity_ChooseTag$$ViewInjector injector;
  final Activity_ChooseTag activity;

  Activity_ChooseTag$$ViewInjector$1(Activity_ChooseTag$$ViewInjector injector, Activity_ChooseTag activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override public void doClick(
    View view) {
    activity.onClick();
  }
}
