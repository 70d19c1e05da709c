/*
 * Caches the name view of one district row for reuse.
 */
package com.talretix.preparationtools.activity;

import android.widget.TextView;

class Activity_District$ViewHolder {
    TextView nameView;
}
