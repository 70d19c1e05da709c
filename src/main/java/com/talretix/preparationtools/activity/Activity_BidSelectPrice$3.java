/*
 * Click listener on the empty-state layout; each click starts Activity_SendResource.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.View;

class Activity_BidSelectPrice$3 implements View.OnClickListener {
    final Activity_BidSelectPrice activity;

    Activity_BidSelectPrice$3(Activity_BidSelectPrice activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, Activity_SendResource.class));
    }
}
