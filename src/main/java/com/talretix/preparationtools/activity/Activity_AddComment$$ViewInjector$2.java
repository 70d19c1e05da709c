/*
 * Click handler bound to the btn_right view by Activity_AddComment$$ViewInjector; each click that
 * passes ButterKnife's debouncing calls postComment(), which checks the text and sends the
 * comment.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Activity_AddComment$$ViewInjector$2 extends DebouncingOnClickListener {
  final Activity_AddComment$$ViewInjector injector;
  final Activity_AddComment activity;

  Activity_AddComment$$ViewInjector$2(Activity_AddComment$$ViewInjector injector, Activity_AddComment activity)
  {
	  this.injector = injector;
	  this.activity = activity;
  }

  @Override
  public void doClick(View view)
  {
    this.activity.postComment();
  }
}
