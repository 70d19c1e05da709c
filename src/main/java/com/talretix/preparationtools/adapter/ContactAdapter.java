/*
 * Shows contacts in a row layout chosen by the caller and groups them under letter headers for a
 * side index. getView decides whether a row starts a new letter by comparing its header with the
 * row above. getSections rebuilds the list of letters and the row where each one starts. The two
 * position methods read those lists, so they rely on getSections having been called since the data
 * last changed.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.User;
import com.talretix.preparationtools.utils.URLHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Contacts in a row layout of the caller's (with views avatar, name and header): the remark name
 * or else the nickname, the avatar, and the letter header on the first row of each letter. The
 * letters are the sections a Sidebar jumps to; the users come sorted by letter.
 */
public class ContactAdapter extends ArrayAdapter<User> implements SectionIndexer {
	private final int resource;
	/**
	 * Each distinct non-null header, in the order it first appears. sectionPositions holds, at the
	 * same index, the row where that header first appears.
	 */
	private final List<String> sections = new ArrayList<String>();
	private final List<Integer> sectionPositions = new ArrayList<Integer>();

	public ContactAdapter(Context context, int resource, List<User> users) {
		super(context, resource, users);
		this.resource = resource;
	}

	public User getUser(int position) {
		return getItem(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
		}
		User user = getUser(position);
		TextView nameView = (TextView) convertView.findViewById(R.id.name);
		TextView headerView = (TextView) convertView.findViewById(R.id.header);
		ImageView avatarView = (ImageView) convertView.findViewById(R.id.avatar);
		nameView.setText(TextUtils.isEmpty(user.getBeiZhuMing()) ? user.getNiCheng() : user.getBeiZhuMing());
		String header = user.getHeader();
		// A row shows its letter only when the row above has a different header. For headers A, A,
		// B, rows 0 and 2 show A and B. This relies on the list being sorted by header.
		boolean firstOfLetter = position == 0 || !TextUtils.equals(header, getUser(position - 1).getHeader());
		if (headerView != null) {
			headerView.setVisibility(firstOfLetter && !TextUtils.isEmpty(header) ? View.VISIBLE : View.GONE);
			headerView.setText(header);
		}
		if (avatarView != null) {
			Picasso.with(getContext()).load(URLHelper.getFullUrl(user.getTouXiang()))
					.placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar).into(avatarView);
		}
		return convertView;
	}

	@Override
	public Object[] getSections() {
		sections.clear();
		sectionPositions.clear();
		for (int i = 0; i < getCount(); i++) {
			String header = getUser(i).getHeader();
			// The contains check keeps one section per header even if the list is not sorted, and
			// a header's first row wins. A null header never becomes a section.
			if (header != null && !sections.contains(header)) {
				sections.add(header);
				sectionPositions.add(i);
			}
		}
		return sections.toArray(new String[sections.size()]);
	}

	@Override
	public int getPositionForSection(int section) {
		// An index beyond the sections built so far jumps to row 0.
		return section < sectionPositions.size() ? sectionPositions.get(section) : 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		// indexOf gives -1 for a null or unlisted header, and this clamps it to section 0.
		return Math.max(0, sections.indexOf(getUser(position).getHeader()));
	}
}
