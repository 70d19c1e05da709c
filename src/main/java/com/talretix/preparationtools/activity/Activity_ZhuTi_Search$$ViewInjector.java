/*
 * Binds the search screen's result list and progress bar from the layout into the activity's
 * fields, and clears both again on reset.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.talretix.preparationtools.R;

public class Activity_ZhuTi_Search$$ViewInjector<T extends Activity_ZhuTi_Search> implements ButterKnife.Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, so injection stops here.
    view = finder.castView((View) finder.findRequiredView(source, R.id.lv_search_result, "field 'lv_search_result'"), R.id.lv_search_result, "field 'lv_search_result'");
    target.lv_search_result = (com.marshalchen.ultimaterecyclerview.UltimateRecyclerView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.pb_search, "field 'progressBar'"), R.id.pb_search, "field 'progressBar'");
    target.progressBar = (android.widget.ProgressBar) view;
  }

  /**
   * After reset, any code that reads either field sees null.
   */
  @Override public void reset(T target) {
    target.lv_search_result = null;
    target.progressBar = null;
  }
}
