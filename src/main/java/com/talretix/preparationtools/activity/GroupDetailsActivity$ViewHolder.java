/*
 * Holds a grid tile's avatar, name and container views; the add tile only fills container.
 */
package com.talretix.preparationtools.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class GroupDetailsActivity$ViewHolder {
	ImageView avatarView;
	TextView nameView;
	RelativeLayout container;
}
