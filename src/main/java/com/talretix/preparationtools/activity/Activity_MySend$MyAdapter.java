/*
 * Binds Activity_MySend's resources list to item_resource rows. Rows are inflated once, with their
 * child views cached in an Activity_MySend$MyHolder stored as the tag. Every getView call rereads
 * the list, so Activity_MySend$1 only needs to replace the field and notify. Grade, stage and
 * subject values go through Dictionary name lookups, while counts and price are turned into text.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.utils.Dictionary;

class Activity_MySend$MyAdapter extends BaseAdapter {
	final Activity_MySend activity;

	Activity_MySend$MyAdapter(Activity_MySend activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, though initData already sets an empty list before
		// attaching the adapter.
		if (this.activity.resources == null) {
			return 0;
		}
		return this.activity.resources.size();
	}

	@Override
	public Object getItem(int position) {
		return this.activity.resources.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Activity_MySend$MyHolder holder = null;

		if (convertView == null) {
			holder = new Activity_MySend$MyHolder(activity);
			// Inflated with the activity as context, so the row picks up the activity's theme.
			convertView = View.inflate(this.activity, R.layout.item_resource, null);

			holder.icon = ((ImageView) convertView.findViewById(R.id.iv_resource_item_icon));
			holder.grade = ((TextView) convertView.findViewById(R.id.tv_store_item_grade));
			holder.section = ((TextView) convertView.findViewById(R.id.tv_store_item_section));
			holder.subject = ((TextView) convertView.findViewById(R.id.tv_store_item_subject));
			holder.price = ((TextView) convertView.findViewById(R.id.tv_store_item_price));
			holder.commentCount = ((TextView) convertView.findViewById(R.id.tv_store_item_pinglunshu));
			holder.title = ((TextView) convertView.findViewById(R.id.tv_resource_item_title));
			holder.downloadCount = ((TextView) convertView.findViewById(R.id.tv_store_item_xiazaishu));
			holder.likeCount = ((TextView) convertView.findViewById(R.id.tv_store_item_zanshu));

			convertView.setTag(holder);
		} else {
			holder = (Activity_MySend$MyHolder) convertView.getTag();
		}

		holder.grade.setText(Dictionary.getGradeName(this.activity.resources
				.get(position).getNianJi()));
		holder.section.setText(Dictionary.getStageName(this.activity.resources
				.get(position).getXueDuan()));
		holder.subject.setText(Dictionary.getSubjectName(this.activity.resources
				.get(position).getXueKe()));
		// Appending an empty string converts the price to a String, so the CharSequence overload
		// of setText is used.
		holder.price.setText(this.activity.resources.get(position)
				.getJiaGe() + "");
		// The counts are shown through intValue(), so each appears as a whole number.
		holder.commentCount.setText("" + this.activity.resources.get(
				position).getPingLunShu().intValue());
		holder.title.setText((this.activity.resources
				.get(position).getZiYuanBiaoTi()));
		holder.downloadCount.setText("" + this.activity.resources.get(
				position).getXiaZaiShu().intValue());
		holder.likeCount.setText("" + this.activity.resources.get(position)
				.getZanShu().intValue());
		return convertView;
	}
}
