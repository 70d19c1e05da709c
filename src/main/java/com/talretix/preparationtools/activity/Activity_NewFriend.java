/*
 * Screen of friend invitation messages. onCreate loads them from InviteMessgeDao and marks each
 * one read in memory and in the database. setupList then builds a NewFriendsMsgAdapter and
 * requests the senders' profiles in one comma-joined call, whose reply fills the adapter. Tapping
 * a message that still needs verification opens Activity_FriendVerify_Detail, and an OK result
 * reloads the list; deletion goes through a confirm dialog handled by Activity_NewFriend$1. The
 * screen also closes itself when EventBus delivers a FinishEvent naming this class.
 */
package com.talretix.preparationtools.activity;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.NewFriendsMsgAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.db.InviteMessgeDao;
import com.talretix.preparationtools.easemob.domain.InviteMessage;
import com.talretix.preparationtools.event.FinishEvent;
import com.talretix.preparationtools.model.datamodel.EasemobModel;
import com.talretix.preparationtools.utils.DialogHelper;

import de.greenrobot.event.EventBus;

import java.util.List;

public class Activity_NewFriend extends BaseToolBarActivity implements AdapterView.OnItemClickListener{

	NewFriendsMsgAdapter adapter;
	
	InviteMessgeDao inviteDao;
	List<InviteMessage> inviteMessages;
	Activity_NewFriend$ViewHolder viewHolder;

	private EasemobModel easemobModel = new EasemobModel(1);

	/**
	 * Kept so onDestroy can dismiss a dialog that is still showing.
	 */
	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_new_friends_msg);
		// Must follow setContentView, since the holder looks up its views in that layout.
		viewHolder = new Activity_NewFriend$ViewHolder(this);
		inviteDao = new InviteMessgeDao(this);
		inviteMessages = inviteDao.getNewFriendInviteMessages();
		// set all messages as read
		markAllRead();
		setupList();
		
		// Paired with unregister in onDestroy; EventBus delivers FinishEvent to the public onEvent
		// method below.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (null != dialog && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
		EventBus.getDefault().unregister(this);
	}
	
	// 收到针对本页面的关闭事件时结束当前页面
	public void onEvent(FinishEvent finishEvent) {
		// equals is called on the class name string, so a FinishEvent with a null message simply
		// does not match.
		if (Activity_NewFriend.class.getSimpleName()
				.equals(finishEvent.message)) {
			finish();
		}
	}

	@Override
	protected int getLeftIcon() {
		return 0;
	}

	@Override
	protected int getRightIcon() {
		return 0;
	}

	@Override
	protected int getRightText() {
		return 0;
	}

	@Override
	protected int getTitleText() {
		return R.string.news_invitation;
	}


	public void showDeleteConfirm(View view, int position) {
		dialog = DialogHelper.showConfirmDialog(this, "", "确定删除", "取消", "确认",
				new Activity_NewFriend$1(this, position));
	}

	public void openFriendDetail(View view, int position) {
		startActivity(new Intent(this, Activity_AddFriendDetail.class)
				.putExtra("haoyouId", adapter.getInviteMessage(position).getFrom()));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result reloads the messages from the database and rebuilds the adapter, which
		// also starts a new user-info request.
		if (resultCode == RESULT_OK) {
			// update list
			inviteMessages = inviteDao.getNewFriendInviteMessages();
			setupList();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		InviteMessage inviteMessage = adapter.getInviteMessage(position);
		// Messages whose status does not need verification are ignored on tap.
		if (InviteMessgeDao.needVerify(inviteMessage.getStatus())) {
			// goto friend vertify
			startActivityForResult(new Intent(this, Activity_FriendVerify_Detail.class)
					.putExtra("msg", adapter.getInviteMessage(position)), 100);
		}
	}

	private void markAllRead() {
		for (InviteMessage inviteMessage : inviteMessages) {
			inviteMessage.setReadStatus(1);
			// update database
			ContentValues values = new ContentValues();
			values.put("readstatus", inviteMessage.getReadStatus());
			inviteDao.updateMessage(inviteMessage.getId(), values);
		}
	}

	private void setupList() {
		adapter = new NewFriendsMsgAdapter(this, inviteMessages);
		StringBuffer yonghuids = new StringBuffer();
		for (InviteMessage inviteMessage : inviteMessages) {
			// Sender ids are joined with commas and the trailing comma is cut off; for example,
			// senders a and b give a,b. With no messages the string stays empty and no request is
			// made.
			yonghuids.append(inviteMessage.getFrom() + ",");
		}
		String yonghuid = yonghuids.toString();
		if (!yonghuid.isEmpty()) {
			yonghuid = yonghuid.substring(0, yonghuid.length() - 1);
		}
		loadUsersInfo(yonghuid);
		viewHolder.listView.setAdapter(adapter);
	}

	/**
	 * One request object, created with the activity, is reused for every load.
	 */
	private Activity_NewFriend$HuoQuYiZuYongHuXinXiMCacheRequest userInfoRequest = new Activity_NewFriend$HuoQuYiZuYongHuXinXiMCacheRequest(this);

	public void loadUsersInfo(String yonghuid) {
		String userId = MyApplication.getInstance().getUser_2().getYongHuId();
		// Skipped when the current user has no id or there are no sender ids.
		if (null != userId && !TextUtils.isEmpty(yonghuid)) {
			easemobModel.getGroupUsersInfo(userId, yonghuid, userInfoRequest);
		}
	}
}
