/*
 * Feeds the activity's biddings list to its ListView, one list_item_biding row per entry. Each
 * getView call reads the list afresh, so replacing the field and calling notifyDataSetChanged, as
 * Activity_MyBidding$1 does, is enough to show new data. Rows are inflated once and then recycled
 * through a holder kept in the view tag.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.utils.DecimalFormatUtil;
import com.talretix.preparationtools.utils.Dictionary;

class Activity_MyBidding$MyAdapter extends BaseAdapter {
	final Activity_MyBidding activity;

	Activity_MyBidding$MyAdapter(Activity_MyBidding activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView can be attached before any list exists.
		if (this.activity.biddings == null) {
			return 0;
		}
		return this.activity.biddings.size();

	}

	@Override
	public Object getItem(int position) {
		return this.activity.biddings.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The position itself serves as the id; no per-item id from MyBidding is involved.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Activity_MyBidding$MyAdapter$MyHolder holder = null;
		// A null convertView means there is no row to recycle: list_item_biding is inflated and
		// every child looked up once, then kept in the tag so the else branch can fetch them back.
		if (convertView == null) {
			holder = new Activity_MyBidding$MyAdapter$MyHolder(this);
			convertView = View.inflate(this.activity.getApplicationContext(),
					R.layout.list_item_biding, null);
			holder.stage = (TextView) convertView
					.findViewById(R.id.tv_mybiding_item_jieduan);
			holder.title = (TextView) convertView
					.findViewById(R.id.tv_mybiding_item_zuotinamedetail);
			holder.grade = (TextView) convertView
					.findViewById(R.id.tv_mybiding_item_kehe);
			holder.subject = (TextView) convertView
					.findViewById(R.id.tv_mybiding_item_nianji);
			holder.competitiveCount = (TextView) convertView
					.findViewById(R.id.tv_mybiding_item_jingbiaorenshudetail);
			holder.avgPrice = (TextView) convertView
					.findViewById(R.id.tv_mybiding_item_sucaipingjunjiagedetail);
			holder.price = (TextView) convertView
					.findViewById(R.id.tv_store_item_price);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.iv_resource_icon);
			holder.hiddenView = (TextView) convertView
					.findViewById(R.id.tv_resource_hidden);
			convertView.setTag(holder);
		} else {
			holder = (Activity_MyBidding$MyAdapter$MyHolder) convertView.getTag();
		}
		// Reset on every bind, new or recycled, so the hidden text never shows; INVISIBLE still
		// keeps its layout space.
		holder.hiddenView.setVisibility(View.INVISIBLE);
		// Stage, grade and subject hold index text from the server and go through Dictionary
		// before display; title, count and average price are shown as received.
		holder.stage.setText(Dictionary.stageNameFromIndexText((this.activity.biddings.get(
				position).getStage())));
		holder.title.setText((this.activity.biddings.get(position)
				.getResourceTitle()));
		holder.grade.setText(Dictionary.gradeNameFromIndexText((this.activity.biddings
				.get(position).getGrade())));
		holder.subject.setText(Dictionary.subjectNameFromIndexText((this.activity.biddings
				.get(position).getSubject())));
		holder.competitiveCount.setText((this.activity.biddings.get(
				position).getCompetitiveCount()));
		holder.avgPrice.setText((this.activity.biddings.get(position)
				.getAvgPrice()));
		// Shows the yuan sign, then the formatted getResourcePriceQi value, then the formatted
		// getResourcePriceZhi value, joined with "~" as a range.
		holder.price.setText("￥"
				+ DecimalFormatUtil
						.format(((this.activity.biddings.get(position))
								.getResourcePriceQi()))
				+ "~"
				+ DecimalFormatUtil
						.format(((this.activity.biddings.get(position))
								.getResourcePriceZhi())));
		return convertView;
	}
}
