/*
 * Binds the browse-record screen's views into the activity's fields: inject looks each view up by
 * id from the source, casts it to the field's type, stores it, and gives the back row its click
 * handler; reset clears the same four fields.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.talretix.preparationtools.R;
import com.talretix.pulltorefresh.PullToRefreshListView;

public class ActivityBrowseRecord$$ViewInjector<T extends ActivityBrowseRecord> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'back'");
        target.rlBack = (RelativeLayout) finder.castView(view, R.id.rl_back, "field 'rl_back'");
        view.setOnClickListener(new ActivityBrowseRecord$$ViewInjector$1(this, target));
        view = (View) finder.findRequiredView(source, R.id.btn_right, "field 'btn_right'");
        target.rightBtn = (Button) finder.castView(view, R.id.btn_right, "field 'btn_right'");
        view = (View) finder.findRequiredView(source, R.id.btn_center, "field 'btn_center'");
        target.centerText = (TextView) finder.castView(view, R.id.btn_center, "field 'btn_center'");
        view = (View) finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
        target.listView = (PullToRefreshListView) finder.castView(view, R.id.lv_list, "field 'lv_list'");
    }

    @Override
    public void reset(T target) {
        target.rlBack = null;
        target.rightBtn = null;
        target.centerText = null;
        target.listView = null;
    }
}
