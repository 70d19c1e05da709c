/*
 * Caches one bank card row's child views; the adapter stores it as the row view's tag so
 * findViewById runs only when the row is inflated.
 */
package com.talretix.preparationtools.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;

class Activity_BankCartList$ViewHolder {
    final Activity_BankCartList activity;
    LinearLayout contentLayout;
    ImageView checkedIcon;
    ImageView icon;
    SwipeLayout swipeLayout;
    TextView typeText;
    TextView numberText;

    Activity_BankCartList$ViewHolder(Activity_BankCartList activity) {
        this.activity = activity;
    }
}
