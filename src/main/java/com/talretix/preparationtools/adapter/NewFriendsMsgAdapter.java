/*
 * Builds the swipeable list rows for invite and application messages. Each row shows the sender's
 * avatar and name, a reason line, and a button whose look, text and click target depend on the
 * message status. Names and avatars come from the usersInfo map given through setUsersInfo; a
 * sender missing from it is shown by raw id. Taps on the avatar or the row body are forwarded,
 * with the row position, to the hosting activity when it is Activity_NewFriend or
 * _GroupMessageActivity. Any message posted to handler makes the list redraw.
 */
package com.talretix.preparationtools.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.Activity_FriendVerify_Detail;
import com.talretix.preparationtools.activity.Activity_NewFriend;
import com.talretix.preparationtools.activity._AgreeJoinGroupActivity;
import com.talretix.preparationtools.activity._BeRefuseJoinGroupActivity;
import com.talretix.preparationtools.activity._GroupMessageActivity;
import com.talretix.preparationtools.db.InviteMessgeDao;
import com.talretix.preparationtools.easemob.domain.InviteMessage;
import com.talretix.preparationtools.easemob.domain.InviteMessage.InviteMesageStatus;
import com.talretix.preparationtools.entity.UserInfo;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.UserUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 申请与通知消息adapter
 */
public class NewFriendsMsgAdapter extends BaseSwipeAdapter {
	String agreedLabel;
	String refusedLabel;
	String acceptedText;
	String defaultReason;
	String acceptLabel;
	String pendingLabel;
	Activity activity;
	List<InviteMessage> messages;
	private InviteMessgeDao messageDao;
	private DialogHelper dialogHelper;
	/**
	 * Its length is the start index of the colored group-name span in the reason text.
	 */
	String applyPrefix = "申请加入 ";

	/**
	 * Keyed by sender id as returned by msg.getFrom(); while it is null every row falls back to
	 * the sender id.
	 */
	private HashMap<String, UserInfo> usersInfo;

	/**
	 * All status labels are resolved from string resources once here, so fillValues only assigns
	 * text; the activity serves both as Context and as the target of row callbacks.
	 */
	public NewFriendsMsgAdapter(Activity activity,
			List<InviteMessage> messages) {
		this.activity = activity;
		this.messages = messages;
		messageDao = new InviteMessgeDao(activity);
		dialogHelper = new DialogHelper(this.activity);
		dialogHelper.createMessageDialog("", false);

		acceptedText = this.activity.getString(R.string.Has_accepted);
		acceptLabel = this.activity.getResources().getString(R.string.Accept);
		defaultReason = this.activity.getResources().getString(
				R.string.apply_add_good_friends);
		pendingLabel = this.activity.getResources().getString(
				R.string.Waiting_verify);
		agreedLabel = this.activity.getResources().getString(
				R.string.Has_agreed_to);
		refusedLabel = this.activity.getResources().getString(
				R.string.Has_refused_to);
	}

	@Override
	public int getCount() {
		// A null list yields zero rows instead of failing.
		return messages == null ? 0 : messages.size();
	}

	@Override
	public Object getItem(int position) {
		return getInviteMessage(position);
	}

	public InviteMessage getInviteMessage(int position) {
		// No bounds check, so position must lie within the list.
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		// The swipe library finds each row's SwipeLayout by this id, the same one fillValues looks
		// up.
		return R.id.swipe;

	}

	@Override
	public View generateView(int position, ViewGroup parent) {
		View convertView = null;
		// Without an activity no row is inflated and null is returned.
		if (activity != null) {
			convertView = View.inflate(activity,
					R.layout.item_list_newfriendsmsg, null);
		}
		return convertView;
	}

	/**
	 * Rows are reused, so each status branch below resets the button's visibility, gravity,
	 * background and text color, keeping a previous row's look from carrying over; the reason set
	 * first may be overwritten by a branch.
	 */
	@Override
	public void fillValues(final int position, View convertView) {

		ImageView avatar = (ImageView) convertView
				.findViewById(R.id.iv_avatar);
		TextView reason = (TextView) convertView.findViewById(R.id.message);
		TextView username = (TextView) convertView
				.findViewById(R.id.tv_name);
		Button btnAccept = (Button) convertView
				.findViewById(R.id.btnAccept);
		final SwipeLayout swipeLayout = (SwipeLayout) convertView
				.findViewById(R.id.swipe);
		LinearLayout contentContainer = (LinearLayout) convertView
				.findViewById(R.id.container);// 展示内容控件

		final InviteMessage msg = getInviteMessage(position);
		if (msg != null) {
			reason.setText(msg.getReason());
			String touXiang = null;
			String nicheng = null;
			// 设置用户信息
			if (usersInfo != null
					&& usersInfo.containsKey(msg.getFrom())) {
				touXiang = usersInfo.get(msg.getFrom())
						.getTouXiang();
				UserUtils.loadImage(activity, touXiang, avatar);
				// getBeiZhuMing() is preferred as the displayed name; getNiCheng() is used only
				// when it is null.
				if (usersInfo.get(msg.getFrom()).getBeiZhuMing() == null) {
					nicheng = usersInfo.get(msg.getFrom())
							.getNiCheng();
				} else {
					nicheng = usersInfo.get(msg.getFrom())
							.getBeiZhuMing();
				}
				username.setText(nicheng);
			} else {
				// The sender has no entry in the map, so the raw sender id stands in for the name.
				UserUtils.loadImage(activity, null, avatar);
				username.setText(msg.getFrom());
			}

			// INVISIBLE rather than GONE keeps the button's space, so the row layout does not
			// shift for accepted messages.
			if (msg.getStatus() == InviteMesageStatus.BEAGREED
					|| msg.getStatus() == InviteMesageStatus.BEAGREED_APPLY) {
				btnAccept.setVisibility(View.INVISIBLE);
				reason.setText(acceptedText);
				btnAccept.setGravity(Gravity.CENTER);
				btnAccept.setBackgroundResource(R.drawable.bg_btn_accept);
				btnAccept.setTextColor(activity.getResources().getColor(
						R.color.white));

			} else if (msg.getStatus() == InviteMesageStatus.BEINVITEED
					|| msg.getStatus() == InviteMesageStatus.BEAPPLYED) {// 接受邀请

				btnAccept.setVisibility(View.VISIBLE);
				btnAccept.setEnabled(true);
				btnAccept.setText(acceptLabel);
				// BEINVITEED is handled as a friend request; BEAPPLYED, the other state in this
				// branch, as a group application.
				if (msg.getStatus() == InviteMesageStatus.BEINVITEED) {

					// Only a null reason is replaced by the default text; an empty one is kept.
					if (msg.getReason() == null) {
						// 如果没写理由
						reason.setText(defaultReason);
					}

					btnAccept.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							// 接受邀请
							if (activity != null) {
								// The message is fetched again at click time through the captured
								// position and passed to the detail screen.
								Intent intent = new Intent(activity,
                                        Activity_FriendVerify_Detail.class)
                                        .putExtra("msg",
                                                getInviteMessage(position));
								activity.startActivity(intent);
							}
						}
					});
				} else {//群申请
					// For group name "Math" the text is "申请加入 Math"; the span then runs from index
					// 5, the prefix length, to 9, coloring just the group name.
					String strAdd = applyPrefix + msg.getGroupName();
					reason.setText(strAdd);

					SpannableStringBuilder builder = new SpannableStringBuilder(strAdd);
					builder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.tijiaoya)), applyPrefix.length(), strAdd.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					reason.setText(builder);

					// Copies into finals so the listener can pass the resolved name and avatar to
					// the next screen.
					final String finalAddress = touXiang;
					final String finalNicheng = nicheng;
					btnAccept.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							if (activity != null) {
								Intent intent = new Intent(activity,
										_AgreeJoinGroupActivity.class)
										.putExtra("msg",
												getInviteMessage(position)).putExtra("nicheng", finalNicheng).putExtra("avatar",finalAddress);
								// The result comes back to the hosting activity under request code
								// 100.
								activity.startActivityForResult(intent, 100);
							}
						}
					});
				}

				btnAccept.setGravity(Gravity.CENTER_HORIZONTAL
						| Gravity.CENTER_VERTICAL);
				btnAccept.setBackgroundResource(R.drawable.bg_btn_accept);
				btnAccept.setTextColor(activity.getResources().getColor(
						R.color.white));

			} else if (msg.getStatus() == InviteMesageStatus.AGREED
					|| msg.getStatus() == InviteMesageStatus.AGREED_APPLY) {

				if(msg.getStatus() == InviteMesageStatus.AGREED_APPLY){
					String strAdd = applyPrefix + msg.getGroupName();
					reason.setText(strAdd);
					SpannableStringBuilder builder = new SpannableStringBuilder(strAdd);
					builder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.tijiaoya)), applyPrefix.length(), strAdd.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					reason.setText(builder);
				}

				// Disabled, with no background, gray text and right alignment, the button reads as
				// a status label rather than an action.
				btnAccept.setVisibility(View.VISIBLE);
				btnAccept.setText(agreedLabel);
				btnAccept.setEnabled(false);

				btnAccept.setGravity(Gravity.RIGHT
						| Gravity.CENTER_VERTICAL);
				btnAccept.setBackgroundResource(0);
				btnAccept.setTextColor(activity.getResources().getColor(
						R.color.gray));

			} else if (msg.getStatus() == InviteMesageStatus.REFUSED || msg.getStatus() == InviteMesageStatus.REFUSED_APPLY) {
				if(msg.getStatus() == InviteMesageStatus.REFUSED_APPLY){
					String strAdd = applyPrefix + msg.getGroupName();
					reason.setText(strAdd);
					SpannableStringBuilder builder = new SpannableStringBuilder(strAdd);
					builder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.tijiaoya)), applyPrefix.length(), strAdd.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					reason.setText(builder);
				} else {
					// Plain friend refusals show the message's own reason.
					reason.setText(msg.getReason());
				}
				btnAccept.setVisibility(View.VISIBLE);
				btnAccept.setText(refusedLabel);
				btnAccept.setEnabled(false);

				btnAccept.setGravity(Gravity.RIGHT
						| Gravity.CENTER_VERTICAL);
				btnAccept.setBackgroundResource(0);
				btnAccept.setTextColor(activity.getResources().getColor(
						R.color.gray));

			} else if(msg.getStatus() == InviteMesageStatus.BEREFUSED_APPLY) {
				//被拒绝
				String strAdd = "拒绝了你加入群" + msg.getGroupName();
				reason.setText(strAdd);

				SpannableStringBuilder builder = new SpannableStringBuilder(strAdd);
				// Same span technique as the application prefix, but measured from the refusal
				// prefix so only the group name is colored.
				builder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.tijiaoya)), "拒绝了你加入群".length(), strAdd.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				reason.setText(builder);

				btnAccept.setVisibility(View.VISIBLE);
				btnAccept.setText("已被拒绝");
				// Unlike the other final states, this label stays enabled so tapping it opens
				// _BeRefuseJoinGroupActivity.
				btnAccept.setEnabled(true);
				btnAccept.setGravity(Gravity.RIGHT
						| Gravity.CENTER_VERTICAL);
				btnAccept.setBackgroundResource(0);
				btnAccept.setTextColor(activity.getResources().getColor(
						R.color.gray));

				final String finalAddress = touXiang;
				final String finalNicheng = nicheng;
				btnAccept.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (activity != null) {
							activity.startActivity(new Intent(activity, _BeRefuseJoinGroupActivity.class).putExtra("msg",
									getInviteMessage(position)).putExtra("nicheng", finalNicheng).putExtra("avatar",finalAddress));
						}
					}
				});
			}

			// Hosts other than the two known activities get no avatar action.
			avatar.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (activity != null) {
						if (activity instanceof Activity_NewFriend) {
							((Activity_NewFriend) activity).openFriendDetail(
									v, position);
						} else if (activity instanceof _GroupMessageActivity){
							((_GroupMessageActivity) activity).openFriendDetail(v, position);
						}
					}
				}
			});

			contentContainer.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Closes the swipe first so the row is not left open behind the delete prompt.
					swipeLayout.close();
					if (activity != null) {
						if (activity instanceof Activity_NewFriend) {
							((Activity_NewFriend) activity)
									.showDeleteConfirm(v, position);
						} else if (activity instanceof _GroupMessageActivity){
							((_GroupMessageActivity)activity).showDeleteDialog(v, position);
						}
					}
				}
			});
		}
	}

	/**
	 * Does not refresh the list; new names appear on the next bind, for example after a message to
	 * handler.
	 */
	public void setUsersInfo(HashMap<String, UserInfo> usersInfo) {
		this.usersInfo = usersInfo;
	}

	public HashMap<String, UserInfo> getUsersInfo() {
		return usersInfo;
	}


	/**
	 * Built without a Looper argument, so it runs on the thread that created the adapter; message
	 * contents are ignored and any message triggers a full redraw.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			notifyDataSetChanged();
		}
	};
}
