/*
 * Click handler for the empty-list layout that opens the screen for sending a resource, so an
 * empty list leads the user straight to adding one.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.View;

class Activity_MyResource$2 implements View.OnClickListener {
    final Activity_MyResource activity;

    Activity_MyResource$2(Activity_MyResource activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, Activity_SendResource.class));
    }
}
