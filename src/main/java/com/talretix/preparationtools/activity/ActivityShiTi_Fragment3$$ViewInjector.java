/*
 * Binds the fragment's web view and progress bar fields from a root view and clears them again.
 * inject has to run after the layout is inflated, and reset drops both view references.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.talretix.preparationtools.R;

public class ActivityShiTi_Fragment3$$ViewInjector<T extends com.talretix.preparationtools.activity.ActivityShiTi_Fragment3> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so a layout without
    // either view stops binding here.
    view = (View) finder.castView((View) finder.findRequiredView(source, R.id.wv_Show_Document, "field 'wv_Show_Document'"), R.id.wv_Show_Document, "field 'wv_Show_Document'");
    target.webView = (WebView) view;
    view = (View) finder.castView((View) finder.findRequiredView(source, R.id.progressBar2, "field 'progressBar2'"), R.id.progressBar2, "field 'progressBar2'");
    target.progressBar = (ProgressBar) view;
  }
  @Override public void reset(T target) {
    target.webView = null;
    target.progressBar = null;
  }
}
