/*
 * Caches one item_fujian row's views and its title click listener, so FujianAdapter.getView looks
 * them up only when a row is first inflated.
 */
package com.talretix.preparationtools.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class FujianAdapter$FujianViewHolder {

	TextView tagView;
	ImageView iconView;
	ImageButton deleteButton;
	TextView titleView;
	LinearLayout contentLayout;
	LinearLayout deleteLayout;
	ImageView thumbnailView;
	FujianAdapter$OnFujianClickListener clickListener;

}
