/*
 * Row-click handler that opens Activity_District for the tapped city with request code 1001 and
 * remembers that city for the address returned later.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class Activity_City_New$2 implements AdapterView.OnItemClickListener {

	final Activity_City_New activity;

	Activity_City_New$2(Activity_City_New activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
		activity.startActivityForResult(
				new Intent(activity, Activity_District.class).putExtra(
						"cityID",
						activity.adapter.getCityInfo(i).getCityID()), 1001);
		// These fields are set right after the launch call, but the child's result arrives later,
		// so onActivityResult finds them filled in.
		activity.selectedCity = activity.adapter.getCityInfo(i).getCity();
		activity.selectedCityInfo = activity.adapter.getCityInfo(i);
	}
}
