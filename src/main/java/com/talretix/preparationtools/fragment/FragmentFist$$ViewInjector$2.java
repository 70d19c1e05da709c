/*
 * Debounced click listener bound to the title bar; each accepted click calls the target fragment's
 * back method, and the injector is only kept as a reference.
 */
package com.talretix.preparationtools.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FragmentFist$$ViewInjector$2 extends DebouncingOnClickListener {
    final FragmentFist$$ViewInjector injector;
    final FragmentFist target;

    FragmentFist$$ViewInjector$2(FragmentFist$$ViewInjector injector, FragmentFist target) {
        this.injector = injector;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.back();
    }
}
