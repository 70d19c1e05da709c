/*
 * Holds one device row's name and state views, so a reused row needs no new findViewById calls.
 */
package com.talretix.preparationtools.activity;

import android.widget.ImageView;
import android.widget.TextView;

class Activity_Device$MyHolder {
        TextView nameView;
        ImageView stateIcon;
        final Activity_Device activity;

        Activity_Device$MyHolder(Activity_Device activity) {
            this.activity = activity;
        }
}
