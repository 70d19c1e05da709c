/*
 * Holds one contact row's views so getView can rebind a recycled row without searching again; the
 * constructor fills the fields through ButterKnife.inject on the row view.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

class Activity_MobilePhoneContact$ViewHolder {
	Button addButton;

	ImageView avatar;

	View divider;

	TextView header;

	Button inviteButton;

	Button isFriendButton;

	TextView name;

	TextView phone;

	Activity_MobilePhoneContact$ViewHolder(View view) {
		ButterKnife.inject(this, view);
	}
}
