/*
 * Debounced click handler that ButterKnife attaches to the back row; each accepted click calls the
 * activity's back method, which finishes the screen.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ActivityBrowseRecord$$ViewInjector$1 extends DebouncingOnClickListener {
    final ActivityBrowseRecord$$ViewInjector injector;
    final ActivityBrowseRecord               activity;

    ActivityBrowseRecord$$ViewInjector$1(ActivityBrowseRecord$$ViewInjector injector, ActivityBrowseRecord activity){
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View view){
        activity.back();
    }
}
