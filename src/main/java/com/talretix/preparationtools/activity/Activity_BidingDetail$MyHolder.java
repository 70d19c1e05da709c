/*
 * Holds one bidder row's child views, filled by the adapter when the row is first inflated and
 * kept as the row's tag so recycled rows reuse these lookups.
 */
package com.talretix.preparationtools.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class Activity_BidingDetail$MyHolder {

	final Activity_BidingDetail activity;

	Activity_BidingDetail$MyHolder(Activity_BidingDetail childActivity) {
		activity = childActivity;
	}

	TextView descriptionView;
	TextView priceView;
	TextView tagsView;
	TextView nicknameView;
	TextView gradeView;
	TextView timeView;
	TextView titleView;
	TextView subjectView;
	ImageView avatarView;
	ImageView thumbnailView;
	TextView statusButton;
	RelativeLayout containerLayout;

}
