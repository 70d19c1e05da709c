/*
 * Binds Activity_InviteFabu's four view fields and two click handlers through ButterKnife. inject
 * looks up each view by resource ID and casts it to the field's type. For the back layout and the
 * right button it also attaches a debouncing click listener that calls back() or
 * collectSelectedFriends(). reset clears all four fields.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talretix.pulltorefresh.PullToRefreshListView;

public class Activity_InviteFabu$$ViewInjector<T extends Activity_InviteFabu> implements ButterKnife.Injector<T> {

  @Override
  public void reset(T target) {
    target.backLayout = null;
    target.centerTitle = null;
    target.rightButton = null;
    target.listView = null;
  }

  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the view is missing, and the string only labels that error.
    view = (View) finder.findRequiredView(source, 2131690805, "field 'rl_back' and method 'back'");
    target.backLayout = (RelativeLayout) finder.castView(view, 2131690805, "field 'rl_back'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // one tap triggers one call.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.back();
          }
        });
    view = (View) finder.findRequiredView(source, 2131689915, "field 'btn_center'");
    target.centerTitle = (TextView) finder.castView(view, 2131689915, "field 'btn_center'");
    view = (View) finder.findRequiredView(source, 2131690806, "field 'btn_right' and method 'invite'");
    target.rightButton = (Button) finder.castView(view, 2131690806, "field 'btn_right'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.collectSelectedFriends();
          }
        });
    view = (View) finder.findRequiredView(source, 2131689654, "field 'lv_list'");
    target.listView = (PullToRefreshListView) finder.castView(view, 2131689654, "field 'lv_list'");
  }
}
