/*
 * Click listener that closes the search screen; the activity attaches it to the back layout in
 * onCreate.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

class Activity_ZhuTi_Search$1 implements View.OnClickListener {
    final Activity_ZhuTi_Search activity;

    Activity_ZhuTi_Search$1(Activity_ZhuTi_Search activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
