/*
 * Binds Activity_FriendRes's dynamics list to list rows, reading the field on each call so the
 * list swapped in by loadDynamics is picked up after notifyDataSetChanged. Rows are recycled
 * through a tagged Activity_FriendRes$MyHolder. Each bind sets the title plus the month and day
 * taken from the creation-time string.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.preparationtools.R;

/**
 * 好友资源的适配器
 */
final class Activity_FriendRes$MyAdapter extends BaseAdapter {
	Activity_FriendRes activity;

	Activity_FriendRes$MyAdapter(Activity_FriendRes activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Returns 0 before loadDynamics has created the list.
		return activity.dynamics == null ? 0 : activity.dynamics.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.dynamics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
		Activity_FriendRes$MyHolder myHolder;
		if (convertView == null) {
			myHolder=new Activity_FriendRes$MyHolder(activity);
			convertView = View.inflate(activity.getApplicationContext(), R.layout.item_resourcefriend, null);
			myHolder.imageView=(ImageView) convertView.findViewById(R.id.image_view);
			myHolder.titleText=(TextView) convertView.findViewById(R.id.title_text_activity_friend_res);
			myHolder.timeText=(TextView) convertView.findViewById(R.id.time_text);
			myHolder.dayText=(TextView) convertView.findViewById(R.id.textView_day);
			myHolder.monthText=(TextView) convertView.findViewById(R.id.textView_month);
			convertView.setTag(myHolder);
		}else {
			myHolder=(Activity_FriendRes$MyHolder) convertView.getTag();
		}
		myHolder.titleText.setText(activity.dynamics.get(i).getZiYuanBiaoTi());
		System.out.println("zuo--day-"+activity.dynamics.get(i).getChuangJianShiJian());
		// Cuts fixed character positions out of the creation time and expects a year-month-day
		// layout with a four-digit year: characters 5–6 are the month and 8–9 the day.
		myHolder.monthText.setText(activity.dynamics.get(i).getChuangJianShiJian().subSequence(5, 7));
		myHolder.dayText.setText(activity.dynamics.get(i).getChuangJianShiJian().subSequence(8, 10));
		return convertView;
	}

}
