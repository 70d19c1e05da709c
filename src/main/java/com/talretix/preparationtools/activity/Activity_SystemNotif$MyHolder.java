/*
 * Per-row holder, stored in a row's tag so its notice TextView is found once and reused when the
 * row is recycled.
 */
package com.talretix.preparationtools.activity;

import android.widget.TextView;

class Activity_SystemNotif$MyHolder {
    TextView noticeText;
    final Activity_SystemNotif activity;

    Activity_SystemNotif$MyHolder(Activity_SystemNotif activity) {
        this.activity = activity;
    }
}
