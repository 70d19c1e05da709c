/*
 * Debounced click listener that the view injector puts on the tv_liulan view.
 * DebouncingOnClickListener drops rapid repeat taps, and each tap it accepts is forwarded to the
 * fragment's openBrowser.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ActivityShiPin_Fragment2_New$$ViewInjector$2 extends DebouncingOnClickListener {
    final ActivityShiPin_Fragment2_New$$ViewInjector injector;
    final ActivityShiPin_Fragment2_New target;

    ActivityShiPin_Fragment2_New$$ViewInjector$2(ActivityShiPin_Fragment2_New$$ViewInjector injector, ActivityShiPin_Fragment2_New target) {
        this.injector = injector;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.openBrowser();
    }
}
