/*
 * List adapter for the contact picker; it reads the activity's displayedUsers and shared fields
 * instead of keeping its own data. getView binds one row: a top header over the first friend and
 * the first group, a letter row where the header letter changes, the name and avatar chosen by
 * BeiZhuMing or QunId, and a checkbox tied to isSelected. getSections rebuilds the section titles
 * and the two position/section maps stored on the activity. getPositionForSection and
 * getSectionForPosition only read those maps, so getSections must have run first.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.BaseSidebarAdapter;
import com.talretix.preparationtools.entity.User;
import com.talretix.preparationtools.utils.URLHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Activity_SelectedContacts$MyAdapter extends BaseSidebarAdapter {
    final Activity_SelectedContacts activity;
	private Context context;

	public Activity_SelectedContacts$MyAdapter(Activity_SelectedContacts context, Context mContext) {
        activity = context;
		this.context = mContext;

	}

	@Override
	public int getCount() {
		return activity.displayedUsers == null?0:activity.displayedUsers.size();
	}

	public User getUser(int position) {
		return activity.displayedUsers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return getUser(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled view is reused, which is why every visibility below is set on each bind:
		// otherwise state left over from another row would show.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_group_listveiw, null);
		}
		TextView headerTextView = ((TextView) convertView.findViewById(R.id.tv_header));
		// The group header sits at position friendsInfo.getList().size(), the first row after the
		// friends: with 3 friends, row 3 gets it.
		if (position == 0 || position == activity.friendsInfo.getList().size()) {
			headerTextView.setVisibility(View.VISIBLE);
			// With no friends the size is 0, so row 0 fails this test, matches the else-if branch
			// and shows the group header instead.
			if (position == 0 && activity.friendsInfo.getList().size() != 0) {
				headerTextView.setText("好友");
			} else if (position == activity.friendsInfo.getList().size() && activity.groupsResult.getList().size() != 0) {
				headerTextView.setText("群");

			} else {
				// INVISIBLE rather than GONE, so the header keeps its space when there is no list
				// to label.
				headerTextView.setVisibility(View.INVISIBLE);
			}

		} else {
			headerTextView.setVisibility(View.GONE);
		}
		final User user = activity.displayedUsers.get(position);
		View spliterLayout = convertView.findViewById(R.id.spliter_layout);
		ImageView avatarView = (ImageView) convertView.findViewById(R.id.avatar);
		TextView nameView = (TextView) convertView.findViewById(R.id.name);
		TextView letterTextView = (TextView) convertView.findViewById(R.id.header);
		CheckBox cb = (CheckBox) convertView.findViewById(R.id.cb);

		String currentStr = user.getHeader();
		// Row 0 has no previous row, so it compares against an empty string and is treated as the
		// start of a group.
		String previousStr = position != 0 ? activity.displayedUsers.get(position - 1).getHeader() : "";
		// A null header joins the group above. For example, headers A, A, null, B show letters
		// only at rows 0 and 3.
		if (position != 0 && (currentStr == null || currentStr.equals(previousStr))) {
			// 同一组，不显示
			letterTextView.setVisibility(View.GONE);
			spliterLayout.setVisibility(View.VISIBLE);
		} else {
			// 新的组
			if ("".equals(currentStr)) {
				// setSectionHeader gives "" to the item_new_friends name; such a row starts a
				// group but shows no letter.
				letterTextView.setVisibility(View.GONE);
			} else {
				letterTextView.setVisibility(View.VISIBLE);
				letterTextView.setText(currentStr);
			}
			spliterLayout.setVisibility(View.GONE);
		}

		// 录入头像和name
		if (activity.displayedUsers.get(position).getBeiZhuMing() != null) {
			// Friend rows are picked by BeiZhuMing but display NiCheng.
			nameView.setText(activity.displayedUsers.get(position).getNiCheng());
			Picasso.with(activity)
			        .load(URLHelper.getFullUrl(activity.displayedUsers.get(position).getTouXiang()))
			        .into(avatarView);
		}
		// Group rows get a default placeholder image. This branch runs after the friend branch, so
		// an entry with both fields ends up looking like a group.
		if (activity.displayedUsers.get(position).getQunId() != null) {
			nameView.setText(activity.displayedUsers.get(position).getMingCheng());
			Picasso.with(activity)
			        .load(URLHelper.getFullUrl(activity.displayedUsers.get(position).getTouXiang()))
			        .placeholder(R.drawable.avatar_group_default).into(avatarView);
		}

		// The ticks are kept by the user's place in allUsers, which a search leaves as it is.
		int index = activity.allUsers.indexOf(user);
		// The listener keeps this index, so toggling a row while a search is shown changes the
		// entry's allUsers key, not its filtered row number.
		cb.setOnClickListener(new Activity_SelectedContacts$MyAdapter$1(this, index));
		if (activity.getIsSelected().get(index) != null) {
			cb.setChecked(activity.getIsSelected().get((index)));
		}
		return convertView;
	}



	@Override
	public Object[] getSections() {
		// New maps are built on every call, so sections follow the current displayedUsers, whether
		// filtered or not.
		activity.sectionToPosition = new SparseIntArray();
		activity.positionToSection = new SparseIntArray();
		int count = getCount();
		activity.sectionTitles = new ArrayList<String>();
		// Section 0 is the first character of the search_header string and maps to row 0.
		activity.sectionTitles.add(context.getString(R.string.search_header).substring(0, 1));// 添加第一个标题
		activity.sectionToPosition.put(0, 0);
		activity.positionToSection.put(0, 0);
		// The loop starts at row 1 because row 0 already belongs to section 0, whatever its own
		// header is.
		for (int i = 1; i < count; i++) {
			String letter = getUser(i).getHeader();
			System.err.println("contactadapter getsection getHeader:" + letter + " name:"
			        + getUser(i).getBeiZhuMing());

			int section = activity.sectionTitles.size() - 1;
			// A title is added only when the letter differs from the last title. Headers A, A, B
			// at rows 1 to 3 give sectionToPosition 1→1 and 2→3, and positionToSection 1→1, 2→1,
			// 3→2.
			if (activity.sectionTitles.get(section) != null && !activity.sectionTitles.get(section).equals(letter)) {
				activity.sectionTitles.add(letter);
				section++;
				activity.sectionToPosition.put(section, i);
			}
			activity.positionToSection.put(i, section);
		}
		return activity.sectionTitles.toArray(new String[activity.sectionTitles.size()]);
	}

	@Override
	public int getPositionForSection(int section) {
		// SparseIntArray.get returns 0 for a missing key, so an unknown section scrolls to row 0.
		return activity.sectionToPosition.get(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		// An unknown position likewise reads as section 0.
		return activity.positionToSection.get(position);
	}

}
