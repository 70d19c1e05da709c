/*
 * Lists the stored group join applications, marks them read when the screen opens, and routes a
 * tapped application to the screen that handles it. onCreate loads the messages from
 * InviteMessgeDao, writes the read flag for each, then builds the adapter and asks the server for
 * the senders' profiles. Those profiles arrive later through HuoQuYiZuYongHuXinXiMCacheRequest and
 * are handed to the adapter as a map keyed by user id. The messages list is shared with the
 * adapter and is changed in place by delete and by the reload in onActivityResult.
 */
package com.talretix.preparationtools.activity;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alexvasilkov.android.commons.utils.Views;
import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.NewFriendsMsgAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.db.InviteMessgeDao;
import com.talretix.preparationtools.easemob.domain.InviteMessage;
import com.talretix.preparationtools.easemob.domain.InviteMessage.InviteMesageStatus;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.entity.HuoQuYongHuXiangQingResult;
import com.talretix.preparationtools.entity.UserInfo;
import com.talretix.preparationtools.model.datamodel.EasemobModel;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.DialogHelper;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

import java.util.HashMap;
import java.util.List;

public class _GroupMessageActivity extends BaseToolBarActivity implements AdapterView.OnItemClickListener {
	NewFriendsMsgAdapter adapter;
	ViewHolder viewHolder;
	InviteMessgeDao inviteMessgeDao;
	List<InviteMessage> messages;
	/**
	 * Kept so onDestroy can dismiss a confirmation that is still open.
	 */
	private Dialog dialog;
	private EasemobModel easemobModel = new EasemobModel(1);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groupmessage);
		viewHolder = new ViewHolder(this);
		inviteMessgeDao = new InviteMessgeDao(this);
		// Must be loaded before markMessagesRead and initList, which both iterate this list.
		messages = inviteMessgeDao.getGroupApplyMessages();
		markMessagesRead();
		initList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(dialog != null && dialog.isShowing()){
			dialog.dismiss();
			dialog = null;
		}
	}

	@Override
	protected int getLeftIcon() { return 0; }

	@Override
	protected int getRightIcon() { return 0; }

	@Override
	protected int getRightText() { return 0; }

	@Override
	protected int getTitleText() { return R.string.tab_5_item_7_text; }

	public void showDeleteDialog(View view, final int position)
	{
		// Any button other than cancel confirms. position must still index messages, because the
		// row is removed from the database by id and from the list by that position.
		dialog = DialogHelper.showConfirmDialog(this,
				"","确定删除","取消","确认", new DialogHelper.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (v.getId() != R.id.btn_dialog_cancel) {
							inviteMessgeDao.deleteMessage(messages.get(position).getId());
							messages.remove(position);
							if (messages.isEmpty()) {
								viewHolder.emptyView.setVisibility(View.VISIBLE);
							}
							adapter.notifyDataSetChanged();
						}
					}
				});
	}

	public void openFriendDetail(View view, final int position)
	{
		startActivity(new Intent(this,Activity_AddFriendDetail.class).putExtra("haoyouId",adapter.getInviteMessage(position).getFrom()));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 100 is the request used for _AgreeJoinGroupActivity in onItemClick;
		// _BeRefuseJoinGroupActivity is started without a request code, so returning from it does
		// not reach this reload.
		if(requestCode == 100 && resultCode == RESULT_OK) {
			// The list is refilled in place rather than replaced, so the List object passed to
			// NewFriendsMsgAdapter in initList is the one that changes.
			messages.clear();
			messages.addAll(inviteMessgeDao.getGroupApplyMessages());
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		InviteMessage message = adapter.getInviteMessage(position);
		// The user map is filled asynchronously by loadUserInfo; the sender may not be in it yet.
		UserInfo info = adapter.getUsersInfo() == null ? null : adapter.getUsersInfo().get(message.getFrom());
		String nickname = info == null ? null : info.getNiCheng();
		String avatar = info == null ? null : info.getTouXiang();
		// Taps on messages that isApplyStatus rejects do nothing. BEREFUSED_APPLY opens
		// _BeRefuseJoinGroupActivity; every other apply status opens _AgreeJoinGroupActivity for a
		// result.
		if (InviteMessgeDao.isApplyStatus(message.getStatus())) {
			if(message.getStatus() == InviteMesageStatus.BEREFUSED_APPLY)
				startActivity(new Intent(this, _BeRefuseJoinGroupActivity.class).putExtra("msg", message).putExtra("nicheng",nickname).putExtra("avatar", avatar));
			else
				startActivityForResult(new Intent(this, _AgreeJoinGroupActivity.class).putExtra("msg", message).putExtra("nicheng",nickname).putExtra("avatar", avatar),100);
		}
	}

	private void markMessagesRead() {
		for (InviteMessage message : messages) {
			// Each row is written separately, so N messages cost N updates and an empty list costs
			// none.
			message.setReadStatus(1);
			ContentValues values = new ContentValues();
			values.put("readstatus", message.getReadStatus());
			inviteMessgeDao.updateMessage(message.getId(), values);
		}
	}

	private void initList() {
		adapter = new NewFriendsMsgAdapter(this, messages);

		String userId = "";
		for (InviteMessage bean : messages) {
			// Messages from "u1" and "u2" give "u1,u2,", trimmed below to "u1,u2"; repeated
			// senders are not removed.
			userId += bean.getFrom() + ",";
		}
		// The guard keeps substring from getting an end index of -1 when there are no messages;
		// the empty string then stops loadUserInfo.
		if(!userId.isEmpty())
			userId = userId.substring(0,userId.length() -1);
		loadUserInfo(userId);
		viewHolder.listView.setAdapter(adapter);
	}


	private _GroupMessageActivity.HuoQuYiZuYongHuXinXiMCacheRequest userInfoRequest = new _GroupMessageActivity.HuoQuYiZuYongHuXinXiMCacheRequest(this);

	public void loadUserInfo(String userId) {
		String yongHuId = MyApplication.getInstance().getUser_2().getYongHuId();
		// Skips the request when the logged-in user has no id or no sender ids were collected, so
		// the adapter gets no profile map.
		if(yongHuId == null || TextUtils.isEmpty(userId))
			return ;
		easemobModel.getGroupUsersInfo(yongHuId,userId,userInfoRequest);
	}


	static class HuoQuYiZuYongHuXinXiMCacheRequest extends MCacheRequest<BaseInfo> {
		final _GroupMessageActivity activity;

		public HuoQuYiZuYongHuXinXiMCacheRequest(_GroupMessageActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public BaseInfo processOriginDataFromServer(JsonData data) {
			return JSON.parseObject(data.toString(), HuoQuYongHuXiangQingResult.class);
		}

		@Override
		public void onRequestSuccess(BaseInfo baseInfo) {
			HuoQuYongHuXiangQingResult result = (HuoQuYongHuXiangQingResult) baseInfo;
			List<UserInfo> list = result.getList();
			// A later entry with the same user id overwrites an earlier one.
			HashMap<String, UserInfo> usersInfo = new HashMap<>();
			for (UserInfo bean : list) {
				usersInfo.put(bean.getYongHuId(), bean);
			}
			// Replaces any previous map on the adapter and redraws the rows so the fetched
			// profiles can be shown.
			activity.adapter.setUsersInfo(usersInfo);
			activity.adapter.notifyDataSetChanged();
		}

		@Override
		public void onRequestFail(FailData failData) {
			// On failure only the base handling runs, and the adapter keeps whatever map it had,
			// or none.
			super.onRequestFail(failData);
		}
	}

	static final class ViewHolder {
		ListView listView;
		TextView emptyView;

		ViewHolder(_GroupMessageActivity activity) {
			listView = Views.find(activity, R.id.list);
			// Registers the activity itself as the row click handler, which is why it implements
			// OnItemClickListener.
			listView.setOnItemClickListener(activity);
			emptyView = Views.find(activity,R.id.tv_empty);
		}
	}

}
