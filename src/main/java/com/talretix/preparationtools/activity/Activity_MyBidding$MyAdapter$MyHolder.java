/*
 * Caches the views of one list_item_biding row, stored as the row's tag by
 * Activity_MyBidding$MyAdapter, so recycled rows skip findViewById lookups.
 */
package com.talretix.preparationtools.activity;

import android.widget.ImageView;
import android.widget.TextView;

class Activity_MyBidding$MyAdapter$MyHolder {
	TextView stage;
	TextView title;
	TextView grade;
	TextView subject;
	TextView competitiveCount;
	TextView avgPrice;
	TextView price;
	TextView hiddenView;
	ImageView icon;
	final Activity_MyBidding$MyAdapter adapter;

	Activity_MyBidding$MyAdapter$MyHolder(Activity_MyBidding$MyAdapter adapter) {
		this.adapter = adapter;
	}
}
