package com.talretix.preparationtools.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Lists the cities of the province at activity.position.
 */
class Activity_City$MyAdapter extends BaseAdapter {

	final Activity_City activity;

	Activity_City$MyAdapter(Activity_City activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Throws if position is outside the parsed provinces. It is not covered by the null check.
		return activity.cities.get(activity.position) == null ? 0 : activity.cities.get(activity.position).size();
	}

	@Override
	public Object getItem(int position) {
		return activity.cities.get(activity.position).get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a new row on every call, so convertView is never reused.
		View view = View.inflate(activity.getApplicationContext(),
				2130903292, null);

		TextView tv = (TextView) view.findViewById(2131690524);
		tv.setText(activity.cities.get(activity.position).get(position));
		return view;
	}
}
