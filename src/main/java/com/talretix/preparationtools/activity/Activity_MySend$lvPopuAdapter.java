/*
 * Shows Activity_MySend's categories strings in the subject popup, one list_item_popu row per
 * entry; position 0 is the entry loadLocalData adds first.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talretix.preparationtools.R;

class Activity_MySend$lvPopuAdapter extends BaseAdapter {
	final Activity_MySend activity;

	Activity_MySend$lvPopuAdapter(Activity_MySend activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		if (this.activity.categories == null) {
			return 0;
		}
		return this.activity.categories.size();
	}

	@Override
	public Object getItem(int position) {
		return this.activity.categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused, so rows carry no
		// cached state.
		View view = View.inflate(this.activity, R.layout.list_item_popu, null);
		TextView textView = (TextView) view.findViewById(R.id.tv_popu_item_content);
		textView.setText((this.activity.categories
				.get(position)));
		return view;
	}
}
