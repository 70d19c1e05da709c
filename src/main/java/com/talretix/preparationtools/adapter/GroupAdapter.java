/*
 * Lists two groups of chat groups in one list: the created ones first, then the joined ones.
 * getGroup maps a list position onto one of the two lists. getView puts a count header on the
 * first row of each part. setGroups swaps both lists and redraws. The lists are kept by reference,
 * not copied.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.GroupInfo;
import com.talretix.preparationtools.utils.URLHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * My groups: those I created, then those I joined, each part under its header. The lists are
 * kept as given, so the caller's later changes show after notifyDataSetChanged.
 */
public class GroupAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Both lists start empty rather than null, so getCount and getGroup work before setGroups is
	 * called.
	 */
	private List<GroupInfo> createdGroups = new ArrayList<GroupInfo>();
	private List<GroupInfo> joinedGroups = new ArrayList<GroupInfo>();

	public GroupAdapter(Context context) {
		this.context = context;
	}

	/** One list of groups, with no created part. */
	public GroupAdapter(Context context, int resource, List<GroupInfo> groups) {
		this.context = context;
		// Rows built from this list fall into the joined part. Because the created part is empty,
		// no header is shown.
		this.joinedGroups = groups;
	}

	public void setGroups(List<GroupInfo> createdGroups, List<GroupInfo> joinedGroups) {
		this.createdGroups = createdGroups;
		this.joinedGroups = joinedGroups;
		notifyDataSetChanged();
	}

	/**
	 * Positions below the created count index the created list. The rest are shifted down by that
	 * count. With 2 created groups, position 3 is joinedGroups.get(1).
	 */
	public GroupInfo getGroup(int position) {
		return position < createdGroups.size() ? createdGroups.get(position)
				: joinedGroups.get(position - createdGroups.size());
	}

	@Override
	public int getCount() {
		return createdGroups.size() + joinedGroups.size();
	}

	@Override
	public Object getItem(int position) {
		return getGroup(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.row_group_ui, parent, false);
		}
		GroupInfo group = getGroup(position);
		TextView headerView = (TextView) convertView.findViewById(R.id.header);
		// With 2 created and 3 joined groups, row 0 gets the "created (2)" header and row 2 gets
		// the "joined (3)" header. When nothing was created, no row has a header, because position
		// 0 would also equal createdGroups.size().
		if (position == 0 && !createdGroups.isEmpty()) {
			headerView.setVisibility(View.VISIBLE);
			headerView.setText(context.getString(R.string.groups_created_ui, createdGroups.size()));
		} else if (position == createdGroups.size() && !createdGroups.isEmpty()) {
			headerView.setVisibility(View.VISIBLE);
			headerView.setText(context.getString(R.string.groups_joined_ui, joinedGroups.size()));
		} else {
			// Recycled rows may still show a header from an earlier position, so every other row
			// hides it explicitly.
			headerView.setVisibility(View.GONE);
		}
		((TextView) convertView.findViewById(R.id.name)).setText(group.getMingCheng());
		Picasso.with(context).load(URLHelper.getFullUrl(group.getTouXiang()))
				.placeholder(R.drawable.avatar_group_default).error(R.drawable.avatar_group_default)
				.into((ImageView) convertView.findViewById(R.id.avatar));
		return convertView;
	}
}
