/*
 * Debounced click listener bound to the search button; each accepted click calls search on the
 * target fragment, the same path the keyboard search action takes.
 */
package com.talretix.preparationtools.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FragmentFist$$ViewInjector$1 extends DebouncingOnClickListener {
    final FragmentFist$$ViewInjector injector;
    final FragmentFist target;

    FragmentFist$$ViewInjector$1(FragmentFist$$ViewInjector injector, FragmentFist target) {
        this.injector = injector;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.search();
    }
}
