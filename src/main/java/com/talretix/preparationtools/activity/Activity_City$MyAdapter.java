/*
 * Adapter listing the cities of one province. activity.position picks the inner list of
 * activity.cities, and each method's own position parameter picks the row within it.
 */
package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class Activity_City$MyAdapter extends BaseAdapter {

	final Activity_City activity;

	Activity_City$MyAdapter(Activity_City activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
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
		// A new row is inflated on every call and convertView is ignored, so each row is built
		// from scratch.
		View view = View.inflate(activity.getApplicationContext(),
				R.layout.item_city, null);

		TextView tv = (TextView) view.findViewById(R.id.tv);
		tv.setText(activity.cities.get(activity.position).get(position));
		return view;
	}
}
