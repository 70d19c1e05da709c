/*
 * ButterKnife view binding for ActivityShiJuan_Fragment4. inject looks up two required views by
 * resource id in the source and casts them into the fragment's webView and progressBar fields.
 * reset sets both fields back to null.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

import butterknife.ButterKnife;

public class ActivityShiJuan_Fragment4$$ViewInjector<T extends ActivityShiJuan_Fragment4> implements ButterKnife.Injector<T> {
  @Override public void reset(T target) {
    target.webView = null;
    target.progressBar = null;
  }

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131690323, "field 'wv_Show_Document'");
    target.webView = finder.castView(view, 2131690323, "field 'wv_Show_Document'");
    view = (View) finder.findRequiredView(source, 2131689660, "field 'progressBar2'");
    target.progressBar = finder.castView(view, 2131689660, "field 'progressBar2'");
  }
}
