/*
 * Click listener that the ButterKnife injector puts on Activity_District's back layout. The
 * debouncing base class ignores clicks that come too close together and calls doClick, which
 * finishes the screen through back().
 */
package com.talretix.preparationtools.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Activity_District$$ViewInjector$1 extends DebouncingOnClickListener {
    final Activity_District$$ViewInjector injector;
    final Activity_District target;

    Activity_District$$ViewInjector$1(Activity_District$$ViewInjector injector, Activity_District target) {
        this.injector = injector;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.back();
    }
}
