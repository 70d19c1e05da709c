/*
 * Click listener put on the header's left view by the view injector; an accepted click calls
 * Activity_Sex.back, while DebouncingOnClickListener drops rapid repeat taps before doClick runs.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Activity_Sex$$ViewInjector$1 extends DebouncingOnClickListener
{
    final Activity_Sex$$ViewInjector injector;
    final Activity_Sex target;

    Activity_Sex$$ViewInjector$1(Activity_Sex$$ViewInjector injector, Activity_Sex target)
    {
        this.injector = injector;
        this.target = target;
    }

    @Override
    public void doClick(View view)
    {
        this.target.back();
    }
}
