/*
 * Handles a tap in the subject popup of Activity_MySend. It marks the tapped row as selected,
 * turns the arrow back to its closed image and dismisses the popup, mirroring the close branch of
 * Activity_MySend.onClick.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.talretix.preparationtools.R;

class Activity_MySend$2 implements AdapterView.OnItemClickListener {
	final Activity_MySend activity;

	Activity_MySend$2(Activity_MySend activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		((ImageView) view.findViewById(R.id.iv_popu_item_select)).setImageResource(R.drawable.selected);
		this.activity.arrowImage.setImageResource(R.drawable.clk);
		this.activity.filterPopup.dismiss();
	}
}
