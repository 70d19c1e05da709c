/*
 * Per-row cache of the three text views MyAdapter fills, stored as each row view's tag.
 */
package com.talretix.preparationtools.activity;

import android.widget.TextView;

class Activity_Acount$MyHolder {
    final Activity_Acount activity;
    TextView commentsView;
    TextView dateView;
    TextView moneyView;

    Activity_Acount$MyHolder(Activity_Acount activity) {
        this.activity = activity;
    }
}
