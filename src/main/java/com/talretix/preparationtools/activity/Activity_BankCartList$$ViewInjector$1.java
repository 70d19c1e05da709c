/*
 * Debounced click listener that the bank card view injector attaches to the cancel image; each
 * click calls goBack on the target activity, which finishes the screen.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Activity_BankCartList$$ViewInjector$1 extends DebouncingOnClickListener {
    final Activity_BankCartList$$ViewInjector injector;
    final Activity_BankCartList target;

    Activity_BankCartList$$ViewInjector$1(Activity_BankCartList$$ViewInjector injector, Activity_BankCartList target) {
        this.injector = injector;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.goBack();
    }
}
