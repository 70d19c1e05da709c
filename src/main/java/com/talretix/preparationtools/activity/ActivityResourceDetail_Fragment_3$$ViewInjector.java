/*
 * Binds the progress bar and grid view of an ActivityResourceDetail_Fragment_3 to views found by
 * id in the given source, with the finder raising an error if either is missing. It clears both
 * fields again on reset.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class ActivityResourceDetail_Fragment_3$$ViewInjector<T extends ActivityResourceDetail_Fragment_3> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.castView((View) finder.findRequiredView(source, 2131689651, "field 'progressBar'"), 2131689651, "field 'progressBar'");
    target.progressBar = (ProgressBar) view;
    view = finder.castView((View) finder.findRequiredView(source, 2131690446, "field 'gridView'"), 2131690446, "field 'gridView'");
    target.gridView = (GridView) view;
  }

  /**
   * Nulls both fields so the target keeps no views once its layout is released.
   */
  @Override public void reset(T target) {
    target.progressBar = null;
    target.gridView = null;
  }
}
