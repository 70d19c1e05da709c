/*
 * View holder for one row of the tag popup, caching the name text and the check icon so that
 * getView avoids repeated findViewById lookups.
 */
package com.talretix.preparationtools.activity;

import android.widget.ImageView;
import android.widget.TextView;

class Activity_MyResource$PopupHolder {
    final Activity_MyResource activity;
    TextView nameText;
    ImageView checkIcon;

    Activity_MyResource$PopupHolder(Activity_MyResource activity) {
        this.activity = activity;
    }
}
