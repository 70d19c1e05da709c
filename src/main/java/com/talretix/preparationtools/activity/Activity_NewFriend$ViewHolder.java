/*
 * Looks up the friend message list and the empty view in the activity's content view, so it must
 * be built after setContentView. It also registers the activity as the list's item click listener.
 */
package com.talretix.preparationtools.activity;

import android.widget.ListView;
import android.widget.TextView;

import com.alexvasilkov.android.commons.utils.Views;
import com.talretix.preparationtools.R;

final class Activity_NewFriend$ViewHolder {
	ListView listView;
	TextView emptyView;

	public Activity_NewFriend$ViewHolder(Activity_NewFriend activity) {
		listView = (ListView) Views.find(activity, R.id.friends_msg_listview);
		listView.setOnItemClickListener(activity);
		emptyView = (TextView) Views.find(activity, R.id.tv_empty);
	}
}
