/*
 * List adapter that draws Activity_ChooseTag's tagList, reading the activity's fields directly
 * rather than keeping a copy. Rows reuse recycled views through a TagHolder stored as the view
 * tag. The "学习单" entry is tinted green and every other entry gray, and a check icon shows only on
 * the row whose index selectionMap holds under selectKey.
 */
package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class Activity_ChooseTag$MyAdapter extends BaseAdapter {

	final Activity_ChooseTag activity;

	Activity_ChooseTag$MyAdapter(Activity_ChooseTag activity) {
		this.activity = activity;
	}

	@Override
	public Object getItem(int position) {
		return getItemText(position);
	}

	@Override
	public int getCount() {
		// A null tagList counts as zero rows instead of throwing.
		return activity.tagList == null ? 0 : activity.tagList.size();
	}

	public String getItemText(int position) {
		return activity.tagList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Activity_ChooseTag$TagHolder holder;
		if (convertView == null) {
			holder = new Activity_ChooseTag$TagHolder();
			convertView = View.inflate(
					activity.getApplicationContext(),
					R.layout.item_tag_check, null);
			holder.label = (TextView) convertView.findViewById(R.id.label);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.check_icon);
			convertView.setTag(holder);
		} else {
			holder = (Activity_ChooseTag$TagHolder) convertView.getTag();
		}

		// Both the color and the check visibility are set on every bind, because a recycled row
		// still carries the state of the item it showed before.
		if (activity.tagList.get(position).equals("学习单")) {
			holder.label.setTextColor(activity.getResources().getColor(
					R.color.text_selected_green));
		} else {
			holder.label.setTextColor(activity.getResources().getColor(
					R.color.text_unselected_gray));
		}

		if (activity.selectionMap.get(activity.selectKey) != null
				&& position == activity.selectionMap.get(
								activity.selectKey).intValue())
			holder.checkIcon.setVisibility(View.VISIBLE);
		else {
			holder.checkIcon.setVisibility(View.GONE);
		}
		holder.label.setText(activity.tagList.get(position));
		return convertView;
	}
}
