/*
 * Renders the activity's resources list into recycled rows, reading list data, checkbox state and
 * the Picasso instance straight from the owning activity. Row count follows resources, and each
 * row's checkbox reads from and writes to checkedStates at the same index, so both lists must stay
 * the same length. The thumbnail is loaded from the resource's image URL, and the tag text on it
 * comes from the resource type.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.URLHelper;

import net.wujingchao.android.view.SimpleTagImageView;

class Activity_Chat_ChooseSource$MyAdapter extends BaseAdapter {

	public int getCount() {
		// resources is null until the activity's initData creates it, so the count is 0 until
		// then.
		return null == activity.resources ? 0 : activity.resources.size();
	}

	public Object getItem(int position) {
		return activity.resources.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the row ID.
		return position;
	}

	public View getView(final int i, View view, ViewGroup viewgroup) {
		final Activity_Chat_ChooseSource$MyHolder holder;
		// View holder pattern: a new row inflates the layout and caches its child views in the
		// tag, while a recycled row reuses them, so every field below must be set again on each
		// call.
		if (null == view) {
			holder = new Activity_Chat_ChooseSource$MyHolder();
			view = View.inflate(activity,
					R.layout.item_myresource, null);
			holder.checkBox=(CheckBox) view.findViewById(R.id.cb_select);
			holder.titleText = (TextView) view.findViewById(R.id.tv_title);
			holder.gradeText = (TextView) view.findViewById(R.id.tv_grade);
			holder.subjectText = (TextView) view
					.findViewById(R.id.tv_subject);
			holder.thumbnail = (SimpleTagImageView) view
					.findViewById(R.id.iv_thumbnail);
			holder.stageText = (TextView) view
					.findViewById(R.id.tv_stage_grade);
			view.setTag(holder);
		} else {
			holder = (Activity_Chat_ChooseSource$MyHolder) view.getTag();
		}
		// Picasso shows the same drawable while loading and on failure; into() on a reused image
		// view also cancels the request left from its previous row.
		activity.picasso.load(
				URLHelper.getFullUrl(activity.resources.get(i)
						.getZiYuanTuPianUrl())).error(R.drawable.morentu)
				.placeholder(R.drawable.morentu).into(holder.thumbnail);
		
		// The listener is replaced before setChecked so that the recycled row's old listener,
		// which captured another position, is not fired with this row's state.
		holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					activity.checkedStates.get(i).checked = 1;
				}else{
					activity.checkedStates.get(i).checked = 0;
				}
			}
		});
		
		// Restoring from checkedStates ties each tick to its position rather than to the recycled
		// view; setChecked fires the new listener, which writes back the same value.
		holder.checkBox.setChecked(activity.checkedStates.get(i).isChecked());
		
		holder.titleText.setText(activity.resources.get(i).getZiYuanBiaoTi());
		holder.gradeText.setText(Dictionary
				.gradeNameFromIndex(activity.resources.get(i).getNianJi()));
		holder.subjectText.setText(Dictionary
				.subjectNameFromIndex(activity.resources.get(i).getXueKe()));
		// Stage and grade names are joined with no separator.
		holder.stageText.setText(Dictionary
				.stageNameFromIndex(activity.resources.get(i).getXueDuan())
				+ Dictionary.gradeNameFromIndex(activity.resources.get(i).getNianJi()));
		// ZiYuanLeiXing values 1 to 5 each select a tag text; any other clears it.
		if (activity.resources.get(i).getZiYuanLeiXing() == 1) {
			holder.thumbnail.setTagText("教案");
		} else if (activity.resources.get(i).getZiYuanLeiXing() == 2) {
			holder.thumbnail.setTagText("视频");
		} else if (activity.resources.get(i).getZiYuanLeiXing() == 3) {
			holder.thumbnail.setTagText("试题");
		} else if (activity.resources.get(i).getZiYuanLeiXing() == 4) {
			holder.thumbnail.setTagText("试卷");
		} else if (activity.resources.get(i).getZiYuanLeiXing() == 5) {
			holder.thumbnail.setTagText("学习单");
		} else {
			holder.thumbnail.setTagText("");
		}
		return view;
	}

	final Activity_Chat_ChooseSource activity;

	Activity_Chat_ChooseSource$MyAdapter(Activity_Chat_ChooseSource activity) {
		super();
		this.activity = activity;
	}
}
