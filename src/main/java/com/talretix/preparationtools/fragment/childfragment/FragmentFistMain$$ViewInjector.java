/*
 * Binds the two views that a FragmentFistMain needs from its inflated layout. inject looks up
 * lv_list and progressBar by id in source and stores them in the target's fields, and reset sets
 * both back to null so the fragment holds no view references.
 */
package com.talretix.preparationtools.fragment.childfragment;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.pulltorefresh.PullToRefreshListView;

public class FragmentFistMain$$ViewInjector<T extends FragmentFistMain> implements ButterKnife.Injector<T>{
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout has no view with this
    // id.
    view = finder.castView((View) finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'"), R.id.lv_list, "field 'lv_list'");
    target.listView = (PullToRefreshListView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'");
    target.progressBar = (ProgressBar) view;
  }

  @Override public void reset(T target) {
    target.listView = null;
    target.progressBar = null;
  }
}
