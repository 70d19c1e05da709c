/*
 * Binds the fragment's searchResultList field to the PullToRefreshListView with the given id in
 * the source, and the required lookup fails if that view is absent; reset sets the field back to
 * null so the view can be released.
 */
package com.talretix.preparationtools.fragment.childfragment;

import android.view.View;

import butterknife.ButterKnife;

import com.talretix.pulltorefresh.PullToRefreshListView;

public class FragmentFirstSearch_bak_pulllistview$$ViewInjector<T extends FragmentFirstSearch_bak_pulllistview> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.castView((View) finder.findRequiredView(source, 2131690459, "field 'lv_search_result'"), 2131690459, "field 'lv_search_result'");
    target.searchResultList = (PullToRefreshListView) view;
  }

  @Override public void reset(T target) {
    target.searchResultList = null;
  }
}
