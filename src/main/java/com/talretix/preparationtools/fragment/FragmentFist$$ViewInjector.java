/*
 * Binds FragmentFist's views by id with ButterKnife: title text, query field, search button,
 * progress bar and title bar, and hooks the search button and title bar to the fragment's search
 * and back methods. findRequiredView fails when an id is absent from the layout, and reset nulls
 * every bound field.
 */
package com.talretix.preparationtools.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class FragmentFist$$ViewInjector<T extends FragmentFist> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689915, "field 'btn_center'");
    target.titleText = finder.castView(view, 2131689915, "field 'btn_center'");
    view = finder.findRequiredView(source, 2131689744, "field 'query'");
    target.queryInput = finder.castView(view, 2131689744, "field 'query'");
    view = finder.findRequiredView(source, 2131689839, "field 'btn_search' and method 'search'");
    target.searchButton = finder.castView(view, 2131689839, "field 'btn_search'");
    view.setOnClickListener(new FragmentFist$$ViewInjector$1(this,target));
    view = finder.findRequiredView(source, 2131689651, "field 'progressBar'");
    target.progressBar = finder.castView(view, 2131689651, "field 'progressBar'");
    view = finder.findRequiredView(source, 2131689653, "field 'titlebar' and method 'back'");
    // The title bar is stored as a plain View, so no cast is needed.
    target.titlebar = view;
    view.setOnClickListener(new FragmentFist$$ViewInjector$2(this,target));
  }

  @Override public void reset(T target) {
    target.titleText = null;
    target.queryInput = null;
    target.searchButton = null;
    target.progressBar = null;
    target.titlebar = null;
  }
}
