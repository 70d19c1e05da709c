/*
 * Binds and unbinds the result list of FragmentFirstSearch: inject looks up the required
 * lv_search_result view in the source and casts it into the target field, and reset sets that
 * field back to null.
 */
package com.talretix.preparationtools.fragment.childfragment;

import android.view.View;

import butterknife.ButterKnife;

import com.talretix.preparationtools.R;

public class FragmentFirstSearch$$ViewInjector<T extends FragmentFirstSearch> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.lv_search_result, "field 'lv_search_result'");
    target.lv_search_result = finder.castView(view, R.id.lv_search_result, "field 'lv_search_result'");
  }

  @Override
  public void reset(T target) {
    target.lv_search_result = null;
  }
}
