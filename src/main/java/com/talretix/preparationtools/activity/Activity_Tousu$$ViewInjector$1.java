/*
 * Click listener that the view injector attaches to the back view. doClick calls the activity's
 * back method, and ButterKnife's debouncing base class drops a click that follows another too
 * closely.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Activity_Tousu$$ViewInjector$1 extends DebouncingOnClickListener {
    final Activity_Tousu$$ViewInjector injector;
    final Activity_Tousu activity;

    Activity_Tousu$$ViewInjector$1(Activity_Tousu$$ViewInjector injector, Activity_Tousu tousu) {
        this.injector = injector;
        activity = tousu;
    }

    @Override
    public void doClick(View v) {
        activity.back();
    }
}
