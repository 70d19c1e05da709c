/*
 * Delayed task that makes a view clickable again, ending the temporary click lock set by the
 * forgot-password screen.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

class Activity_ForgetPD$1 implements Runnable
{
    final Activity_ForgetPD activity;
    final View view;

    Activity_ForgetPD$1(final Activity_ForgetPD activity, final View view) {
        super();
        this.activity = activity;
        this.view = view;
    }
    
    @Override
    public void run() {
        this.view.setClickable(true);
    }
}
