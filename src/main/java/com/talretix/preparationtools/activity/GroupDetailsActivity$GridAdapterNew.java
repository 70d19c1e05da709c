/*
 * Fills the group-members grid with one tile per member plus a trailing add tile. It uses two view
 * types and keeps a GroupDetailsActivity$ViewHolder in each view's tag so recycled views skip the
 * lookups. A member tile shows the nickname and avatar and opens a member detail screen on tap.
 * When the group allows invites or the current chat user owns it, a long press asks to remove the
 * member through the activity's removeMember. The add tile collects the current member ids and
 * starts GroupPickContactsActivity for a result that GroupDetailsActivity handles. The adapter
 * reads the activity's members, groupId and groupInfo, so it is only built after groupInfo has
 * loaded.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.User;
import com.talretix.preparationtools.entity.UserInfo;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组成员gridadapter
 * 
 * 
 */
class GroupDetailsActivity$GridAdapterNew extends ArrayAdapter<UserInfo> {

	/**
	 * Layout inflated for member tiles; the add tile always uses grid_item_add instead.
	 */
	private int layoutResId;
	/**
	 * Localized add string, handed to removeMember, where it becomes the progress dialog's
	 * message.
	 */
	final String addLabel;
	/**
	 * Holders for the view being bound in the current getView call; they are overwritten on every
	 * call and not kept per position.
	 */
	GroupDetailsActivity$ViewHolder addHolder = null;
	GroupDetailsActivity$ViewHolder memberHolder = null;
	/**
	 * Read by the activity's grid touch listener, which clears it and redraws the grid on a
	 * tap-down.
	 */
	public boolean deleteMode;
	final GroupDetailsActivity activity;

	public GroupDetailsActivity$GridAdapterNew(final GroupDetailsActivity activity, Context context, int resource, List<UserInfo> objects) {
		super(context, resource, objects);
		this.activity = activity;
		this.addLabel = activity.getResources().getString(R.string.add);
		layoutResId = resource;
		deleteMode = false;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Only the extra last position is the add tile (type 0). With 3 members, getCount is 4,
		// position 3 is type 0 and positions 0 to 2 are type 1.
		return (position == getCount() - 1) ? 0 : 1;
	}

	@Override 
	public int getCount() {
		// One more than the member list, to make room for the add tile; getItem is only called for
		// member positions, so the extra index is never looked up.
		return super.getCount() + 1;
	}

	@Override 
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		final int itemViewType = getItemViewType(position);
		// A new view is inflated and its holder stored as its tag; a recycled view gets its holder
		// back from the tag, which fits because the list only recycles views of the same type.
		if (convertView == null) {
			switch (itemViewType) {
			case 0:
				addHolder = new GroupDetailsActivity$ViewHolder();
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.grid_item_add, null);
				addHolder.container = (RelativeLayout) convertView.findViewById(R.id.container);
				convertView.setTag(addHolder);
				break;
			case 1:
				memberHolder = new GroupDetailsActivity$ViewHolder();
				convertView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
				memberHolder.avatarView = (ImageView) convertView.findViewById(R.id.avatar);
				memberHolder.container = (RelativeLayout) convertView.findViewById(R.id.container);
				memberHolder.nameView = (TextView) convertView.findViewById(R.id.name);
				convertView.setTag(memberHolder);
				break;
			}
		} else {
			switch (itemViewType) {
			case 0:
				addHolder = (GroupDetailsActivity$ViewHolder) convertView.getTag();
				break;
			case 1:
				memberHolder = (GroupDetailsActivity$ViewHolder) convertView.getTag();
				break;
			}
		}
		
		switch (itemViewType) {
		case 0:
			addHolder.container.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// Gathers the current member ids so the picker receives them under
					// GroupMembers.
					ArrayList<String> ssss=new ArrayList<>();
					for (User user : activity.members) {
						ssss.add(user.getYongHuId());
					}
					
					activity.startActivityForResult(
							new Intent(activity, GroupPickContactsActivity.class).putExtra("groupId", activity.groupId).putStringArrayListExtra("GroupMembers", ssss),
							GroupDetailsActivity.REQUEST_CODE_ADD_USER);
				}
			});

			break;
		case 1:
			final String memberName = getItem(position).getNiCheng();
			final String memberId = getItem(position).getYongHuId();
			memberHolder.container.setVisibility(View.VISIBLE);
			memberHolder.nameView.setText(memberName);
			UserUtils.loadImage(getContext(), getItem(position).getTouXiang(), memberHolder.avatarView);

			// 单击跳到群组用户详情页面
			memberHolder.container.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					activity.startActivity(new Intent(activity,Activity_AddFriendDetail.class).putExtra("haoyouId", getItem(position).getYongHuId()));
				}
			});

			// 允许邀请或自己是群主时，可长按踢人
			if (activity.groupInfo.isAllowInvites() || activity.groupInfo.getYongHuId().equals(EMChatManager.getInstance().getCurrentUser())) {
				memberHolder.container.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View view) {
						// The owner's tile still consumes the long press (returns true) but shows
						// no dialog.
						if (memberId.equals(activity.groupInfo.getYongHuId())) {
							// 群主不能被踢
						} else {
							DialogHelper.showConfirmDialog(activity, null, "踢除该成员?", "取消", "确定", new DialogHelper.OnClickListener() {
								@Override
								public void onClick(View view) {
									if (view.getId() == R.id.btn_dialog_cancel) {
									} else if (view.getId() == R.id.btn_dialog_ok) {
										// position indexes the activity's members list, which
										// removeMember removes from when the server accepts.
										activity.removeMember(memberId, memberName, position, addLabel);
									}
								}
							});

						}
						return true;
					}
				});
			}
			break;
		}
		return convertView;
	}

}
