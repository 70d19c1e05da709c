/*
 * Debounced click listener for the market left-menu button; an accepted click calls showDialog on
 * the target, which opens the send dialog for resources or rewards.
 */
package com.talretix.preparationtools.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FragmentMarket$$ViewInjector$1 extends DebouncingOnClickListener {
    final FragmentMarket$$ViewInjector injector;
    final FragmentMarket market;

    FragmentMarket$$ViewInjector$1(FragmentMarket$$ViewInjector injector, FragmentMarket market) {
        this.injector = injector;
        this.market = market;
    }

    @Override
    public void doClick(View view) {
        market.showDialog();
    }
}
