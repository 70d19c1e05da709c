/*
 * Binds the fragment's list and progress bar fields by looking up each required view by id in the
 * source. reset clears both fields again. A missing view makes findRequiredView fail with the
 * quoted field description.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class ActivityResourceDetail_Fragment_2$$ViewInjector<T extends ActivityResourceDetail_Fragment_2> implements ButterKnife.Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689654, "field 'lv_list'");
    target.listView = finder.castView(view, 2131689654, "field 'lv_list'");
    view = finder.findRequiredView(source, 2131689651, "field 'progressBar'");
    target.progressBar = finder.castView(view, 2131689651, "field 'progressBar'");
  }

  @Override public void reset(T target) {
    target.listView = null;
    target.progressBar = null;
  }
}
