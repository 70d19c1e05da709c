/*
 * Click listener that the view injector attaches to the praise view; each debounced click calls
 * favourite(), which posts a praise for the resource through praise().
 */
package com.talretix.preparationtools.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Activity_ResourceDetail_New$$ViewInjector$3 extends DebouncingOnClickListener {
  final Activity_ResourceDetail_New$$ViewInjector injector;

  final Activity_ResourceDetail_New activity;

  Activity_ResourceDetail_New$$ViewInjector$3(Activity_ResourceDetail_New$$ViewInjector injector,  Activity_ResourceDetail_New activity) {
  this.injector = injector;
  this.activity = activity;
}

  @Override public void doClick(View view) {
     activity.favourite();
  }

}
