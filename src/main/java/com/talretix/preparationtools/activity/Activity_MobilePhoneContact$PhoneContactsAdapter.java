/*
 * List adapter for the phone contacts that also supplies section data to the sidebar. Rows are
 * read straight from the list the activity passes in, so edits there show up after
 * notifyDataSetChanged. getView recycles rows through a ViewHolder and picks the row's action
 * button from the contact's flag. getSections rebuilds the tables that getPositionForSection and
 * getSectionForPosition read, so it must run before either of them.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.BaseSidebarAdapter;
import com.talretix.preparationtools.entity.ContactInfo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

class Activity_MobilePhoneContact$PhoneContactsAdapter extends
		BaseSidebarAdapter {
	Context context;
	/**
	 * This is the same list object the activity passes in, so its edits are seen here directly;
	 * sourceContacts points at it too.
	 */
	List<ContactInfo> contacts;
	LayoutInflater inflater;
	Picasso picasso;
	List<String> sectionHeaders;
	/**
	 * sectionIndexes maps each row to its section, and sectionPositions maps each section to its
	 * first row; only getSections fills them.
	 */
	private SparseIntArray sectionIndexes;
	private SparseIntArray sectionPositions;
	List<ContactInfo> sourceContacts;
	final Activity_MobilePhoneContact contact;

	public Activity_MobilePhoneContact$PhoneContactsAdapter(
			Activity_MobilePhoneContact activity_MobilePhoneContact,
			Context context, List contactList) {
		this.contact = activity_MobilePhoneContact;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.contacts = contactList;
		this.picasso = Picasso.with(context);
		this.sourceContacts = contactList;

	}

	@Override
	public int getCount() {
		return this.contacts.size();
	}

	public ContactInfo getContact(int position) {
		return this.contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public ContactInfo getItem(int position) {
		return getContact(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Activity_MobilePhoneContact$ViewHolder viewholder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.item_list_phone_contacts, null);
			viewholder = new Activity_MobilePhoneContact$ViewHolder(convertView);
			convertView.setTag(viewholder);
		} else {
			viewholder = (Activity_MobilePhoneContact$ViewHolder) convertView.getTag();
		}
		// Flag "0" or null shows invite, "1" shows add friend, and "2" shows the already-friend
		// button.
		if (contacts.get(position).getBiaoZhi() != null) {

			if (contacts.get(position).getBiaoZhi().equals("0")) {
				// 邀请
				viewholder.addButton.setVisibility(View.GONE);
				viewholder.isFriendButton.setVisibility(View.GONE);
				viewholder.inviteButton.setVisibility(View.VISIBLE);
			} else if (contacts.get(position).getBiaoZhi().equals("1")) {
				// 加好友
				viewholder.inviteButton.setVisibility(View.GONE);
				viewholder.isFriendButton.setVisibility(View.GONE);
				viewholder.addButton.setVisibility(View.VISIBLE);
			} else if (contacts.get(position).getBiaoZhi().equals("2")) {
				// 已是好友
				viewholder.inviteButton.setVisibility(View.GONE);
				viewholder.addButton.setVisibility(View.GONE);
				viewholder.isFriendButton.setVisibility(View.VISIBLE);
			}

		} else {
			// 空，邀请
			viewholder.addButton.setVisibility(View.GONE);
			viewholder.isFriendButton.setVisibility(View.GONE);
			viewholder.inviteButton.setVisibility(View.VISIBLE);
		}
		// The header text is set on every row but shown only where setHeaders marked the first row
		// of a group; other rows show the divider instead.
		viewholder.header.setText(this.contacts
				.get(position).getHeader().toUpperCase());
		if (this.contacts.get(position).isShowHeader()) {
			viewholder.header.setVisibility(View.VISIBLE);
			viewholder.divider.setVisibility(View.GONE);
		}else{
			viewholder.header.setVisibility(View.GONE);
			viewholder.divider.setVisibility(View.VISIBLE);
		}
		viewholder.name.setText(this.contacts
				.get(position).getDisPlayName());
		viewholder.phone.setText(this.contacts
				.get(position).getPhone());

		// Listeners are replaced on each bind so that a recycled row acts on its current position,
		// not the one it was first built for.
		viewholder.addButton
				.setOnClickListener(new Activity_MobilePhoneContact$PhoneContactsAdapter$1(
						this, position));
		viewholder.inviteButton
				.setOnClickListener(new Activity_MobilePhoneContact$PhoneContactsAdapter$2(
						this, position));

		return convertView;
	}

	@Override
	public int getPositionForSection(int section) {
		// SparseIntArray.get returns 0 for a section that was never stored.
		return this.sectionPositions.get(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		return this.sectionIndexes.get(position);
	}

	@Override
	public Object[] getSections() {
		this.sectionPositions = new SparseIntArray();
		this.sectionIndexes = new SparseIntArray();
		int count = getCount();
		this.sectionHeaders = new ArrayList();
		// Section 0 is the first character of the search_header string and always starts at row 0,
		// so row 0 is never compared with a contact header.
		this.sectionHeaders.add(this.context.getString(
				R.string.search_header).substring(0, 1));
		this.sectionPositions.put(0, 0);
		this.sectionIndexes.put(0, 0);
		// Scanning starts at row 1, and a new section begins whenever a row's header differs from
		// the last section label. Example: headers A, A, B on rows 1 to 3 give section 1 starting
		// at row 1 and section 2 starting at row 3.
		for (int i = 1;; i++) {
			if (i >= count)
				return this.sectionHeaders
						.toArray(new String[this.sectionHeaders.size()]);
			String header = getContact(i).getHeader();
			int section = -1 + this.sectionHeaders.size();
			if ((this.sectionHeaders.get(section) != null)
					&& (!this.sectionHeaders.get(section).equals(header))) {
				this.sectionHeaders.add(header);
				section++;
				this.sectionPositions.put(section, i);
			}
			this.sectionIndexes.put(i, section);
		}
	}

}
