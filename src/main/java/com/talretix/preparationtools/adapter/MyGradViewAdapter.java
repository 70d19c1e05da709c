/*
 * Grid adapter for HaoYouYiDuJiLuList entries, one cell each with avatar, nickname and formatted
 * reading time. It keeps its own copy of the list: the constructor fills it, and setList replaces
 * its contents and refreshes the grid. Cells are recycled through MyGradViewAdapter$ViewHolder,
 * and Picasso loads each avatar with the same placeholder and error image.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.HaoYouYiDuJiLuList;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.view.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MyGradViewAdapter extends BaseAdapter {
	private Context context;

	/**
	 * Never null. A null list passed to the constructor or to setList makes addAll throw.
	 */
	private List<HaoYouYiDuJiLuList> items = new ArrayList<HaoYouYiDuJiLuList>();
	
	public MyGradViewAdapter (List<HaoYouYiDuJiLuList> darenList,Context context) {

		items.addAll(darenList);
		this.context = context;

	}

	@Override
	public int getCount() {
		
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getEntry(position);
	}

	public HaoYouYiDuJiLuList getEntry(int position) {
		return items.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyGradViewAdapter$ViewHolder holder;
		
		if (convertView == null) {
			
			holder = new MyGradViewAdapter$ViewHolder();
			
			// Inflated without a parent, so the grid assigns layout params when it adds the cell.
			convertView = View.inflate(context,
					R.layout.item_haoyou_yidu_grid, null);
			
			holder.avatarView = (RoundedImageView) convertView.findViewById(R.id.item_iv);
			
			holder.nameView = (TextView) convertView.findViewById(R.id.item_name_tv);
			
			holder.timeView = (TextView) convertView.findViewById(R.id.item_time_tv);
			
			convertView.setTag(holder);
		} else {
			holder = (MyGradViewAdapter$ViewHolder) convertView.getTag();
		}
		
		// Every bind starts a new Picasso load into this view, replacing any earlier request still
		// pending for a recycled cell.
		Picasso.with(context)
		.load(getEntry(position).getTouXiangUrl())
		.error(R.drawable.icon_zhaopian2)
		.placeholder(R.drawable.icon_zhaopian2)
		.into(holder.avatarView);
		
		
		holder.nameView.setText(getEntry(position).getNiCheng());
		holder.timeView.setText(DateTimeFormatUtil.formatTime(getEntry(position).getYueDuShiJian()));
		
		
		return convertView;
	}
	
	public void setList(List<HaoYouYiDuJiLuList> haoYouYiDuDarenList) {

		// Clearing first makes setList replace the entries, not append to them; with a null
		// argument the list is left empty when addAll throws.
		items.clear();
		items.addAll(haoYouYiDuDarenList);
		notifyDataSetChanged();

	}
}
