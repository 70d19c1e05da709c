/*
 * Holds the views of one item_resource row so Activity_MySend$MyAdapter can rebind a recycled row
 * without repeating findViewById.
 */
package com.talretix.preparationtools.activity;

import android.widget.ImageView;
import android.widget.TextView;

class Activity_MySend$MyHolder {
	ImageView icon;
	TextView grade;
	TextView section;
	TextView subject;
	TextView price;
	TextView commentCount;
	TextView title;
	TextView downloadCount;
	TextView likeCount;
	final Activity_MySend activity;

	Activity_MySend$MyHolder(Activity_MySend activity) {
		this.activity = activity;
	}
}
