/*
 * Adapter over Activity_City_New's cities list; it shows each CityInfo's city name in a recycled
 * row whose TextView is kept in a ViewHolder tag.
 */
package com.talretix.preparationtools.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.CityInfo;

class Activity_City_New$MyAdapter extends BaseAdapter {

	final Activity_City_New activity;

	Activity_City_New$MyAdapter(Activity_City_New activity) {
		this.activity = activity;
	}

	@Override
	public Object getItem(int i) {
		return getCityInfo(i);
	}

	@Override
	public int getCount() {
		// initData creates cities before it attaches this adapter, so the count starts at zero
		// until the request fills the list.
		return activity.cities.size();
	}

	public CityInfo getCityInfo(int i) {
		return activity.cities.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Every row reports id 0, so click handling relies on the position instead.
		return 0L;
	}

	@Override
	public View getView(int i, View view, ViewGroup parent) {
		Activity_City_New$ViewHolder holder;
		if (view == null) {
			holder = new Activity_City_New$ViewHolder();
			view = LayoutInflater.from(activity.context).inflate(
					R.layout.item_city_new,
					null);
			holder.cityName = (TextView) view
					.findViewById(R.id.tv_city_name);
			view.setTag(holder);
		} else {
			holder = (Activity_City_New$ViewHolder) view.getTag();
		}
		holder.cityName.setText(getCityInfo(i).getCity());
		return view;
	}

}
