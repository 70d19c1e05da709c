/*
 * Holds one search-result row's views so that recycled rows skip the view lookups.
 */
package com.talretix.preparationtools.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class AddFriendActivity$ViewHolder {
    Button addButton;
    ImageView avatar;
    TextView nickname;
}
