/*
 * Feeds Activity_Res's string list into a ListView, one text row per entry.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talretix.preparationtools.R;

class Activity_Res$Myadapter extends BaseAdapter {
	final Activity_Res res;

	Activity_Res$Myadapter(Activity_Res activity_Res) {
		super();
		res = activity_Res;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so nothing shows before initData fills items.
		return res.items == null ? 0 : res.items.size();
	}

	@Override
	public Object getItem(int position) {
		return res.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row is inflated on every call; convertView is not reused.
		View item = View.inflate(res.getApplicationContext(),
				R.layout.item_setting, null);
		TextView text = (TextView) item.findViewById(R.id.tv_item_setting);
		text.setText(res.items.get(position));
		return item;
	}

}
