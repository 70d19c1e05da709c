/*
 * Forwards a click on the view it is attached to into the target activity's detail(); the
 * debouncing base class drops clicks that come too soon after one it handled.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Activity_Account_New$$ViewInjector$2 extends DebouncingOnClickListener {
    /**
     * Stored by the constructor, but doClick never reads it.
     */
    final Activity_Account_New$$ViewInjector injector;
    final Activity_Account_New target;

    Activity_Account_New$$ViewInjector$2(Activity_Account_New$$ViewInjector injector, Activity_Account_New target) {
        this.injector = injector;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.detail();
    }
}
