/*
 * Binds Activity_District's views when ButterKnife.inject runs. inject finds the back layout and
 * the list view by resource id, casts them into the target's package-visible fields and sets the
 * back click listener; reset sets both fields to null. If a required view is missing from the
 * layout, inject throws, and the quoted text appears in the message.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

public class Activity_District$$ViewInjector<T extends Activity_District> implements ButterKnife.Injector<T> {
    public void reset(T target) {
        target.backLayout = null;
        target.listView = null;
    }

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, 2131690809, "field 'rl_left' and method 'back'");
        target.backLayout = ((RelativeLayout) finder.castView(view, 2131690809, "field 'rl_left'"));
        // The listener is attached before the view variable is reused for the next lookup.
        view.setOnClickListener(new Activity_District$$ViewInjector$1(this, target));
        view = (View) finder.findRequiredView(source, 2131689654, "field 'lv_list'");
        target.listView = ((ListView) finder.castView(view, 2131689654, "field 'lv_list'"));
    }
}
