/*
 * Click handler that the view injector attaches to the next text view. After ButterKnife's
 * debouncing, each click calls the activity's next method, which checks the form and may then
 * submit the card.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Activity_AddBankCart$$ViewInjector$2 extends DebouncingOnClickListener {
    final Activity_AddBankCart$$ViewInjector injector;
    final Activity_AddBankCart target;

    Activity_AddBankCart$$ViewInjector$2(Activity_AddBankCart$$ViewInjector activity_AddBankCart$$ViewInjector, Activity_AddBankCart activity_AddBankCart) {
        this.injector = activity_AddBankCart$$ViewInjector;
        this.target = activity_AddBankCart;
    }

    @Override
    public void doClick(View view) {
        this.target.next();
    }
}
