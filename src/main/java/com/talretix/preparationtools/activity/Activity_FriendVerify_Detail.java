/*
 * Shows one received friend request and lets the user accept or refuse it. On open it shows the
 * sender's chat id and reason from the InviteMessage. It then asks the server for the sender's
 * profile so the nickname and avatar can replace them. Accepting first records the friendship on
 * the server through EasemobModel, and only a reply code of 1 goes on to accept in chat. Refusing
 * goes straight to chat. After the chat call succeeds, the new status is written to the invite
 * table by row id and RESULT_OK is set so the opening screen can reload.
 */
package com.talretix.preparationtools.activity;

import android.content.ContentValues;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.easemob.chat.EMChatManager;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.db.InviteMessgeDao;
import com.talretix.preparationtools.easemob.domain.InviteMessage;
import com.talretix.preparationtools.easemob.domain.InviteMessage.InviteMesageStatus;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.entity.HuoQuYongHuXiangQingResult;
import com.talretix.preparationtools.entity.UserInfo;
import com.talretix.preparationtools.model.datamodel.EasemobModel;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.UserUtils;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

/**
 * 好友验证详情: one received friend request (extra "msg"). Accepting makes the two friends on the
 * server and in chat; refusing declines it in chat. Either way the request's status is saved and
 * the caller reloads on RESULT_OK.
 */
public class Activity_FriendVerify_Detail extends BaseActivity {

	InviteMessage inviteMessage;
	EasemobModel easemobModel = new EasemobModel(1);
	ImageView avatarView;
	TextView nameView;
	TextView reasonView;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_friend_verify_detail);
	}

	@Override
	public void initData() {
		// Every step below reads this extra, so the screen needs it to be present.
		inviteMessage = (InviteMessage) getIntent().getSerializableExtra("msg");
		avatarView = (ImageView) findViewById(R.id.iv_avatar);
		nameView = (TextView) findViewById(R.id.tv_name);
		reasonView = (TextView) findViewById(R.id.tv_reason);
		nameView.setText(inviteMessage.getFrom());
		// A request that came without a reason shows the default request text.
		reasonView.setText(inviteMessage.getReason() == null ? getResourceString(R.string.apply_add_good_friends)
				: inviteMessage.getReason());
		easemobModel.getGroupUserInfo(inviteMessage.getFrom(), new MCacheRequest<BaseInfo>() {
			@Override
			public BaseInfo processOriginDataFromServer(JsonData data) {
				return JSON.parseObject(data.toString(), HuoQuYongHuXiangQingResult.class);
			}

			@Override
			public void onRequestSuccess(BaseInfo info) {
				HuoQuYongHuXiangQingResult result = (HuoQuYongHuXiangQingResult) info;
				// Only a code of 1 with at least one user swaps in the nickname and avatar;
				// otherwise the chat id set above stays on screen.
				if ("1".equals(result.getCode()) && result.getList() != null && !result.getList().isEmpty()) {
					UserInfo user = result.getList().get(0);
					nameView.setText(user.getNiCheng());
					UserUtils.loadImage(Activity_FriendVerify_Detail.this, user.getTouXiang(), avatarView);
				}
			}
		});
	}

	@Override
	public void initListeners() {
	}

	@Override
	public void onClick(View v) {
	}

	public void back(View view) {
		finish();
	}

	/** 通过验证 */
	public void accept(View view) {
		// The dialog stays up across both the server call and the chat call; every path that ends
		// the work dismisses it.
		showProgressDialog("");
		easemobModel.acceptFriend(inviteMessage.getFrom(), new MCacheRequest<BaseInfo>() {
			@Override
			public BaseInfo processOriginDataFromServer(JsonData data) {
				return JSON.parseObject(data.toString(), BaseInfo.class);
			}

			@Override
			public void onRequestSuccess(BaseInfo info) {
				// Chat acceptance runs only after the server agrees, so a server refusal changes
				// nothing in chat or in the stored request.
				if ("1".equals(info.getCode())) {
					answerInChat(true);
				} else {
					dismissProgressDialog();
					showToast(info.getMessage(), Toast.LENGTH_SHORT);
				}
			}

			@Override
			public void onRequestFail(FailData failData) {
				dismissProgressDialog();
				showToast("操作失败", Toast.LENGTH_SHORT);
			}
		});
	}

	/** 拒绝 */
	public void refuse(View view) {
		showProgressDialog("");
		answerInChat(false);
	}

	/**
	 * The chat SDK calls block, so they run on a worker thread and every UI step is posted back
	 * with runOnUiThread.
	 */
	private void answerInChat(final boolean accepted) {
		new Thread(new Runnable() {
			public void run() {
				try {
					if (accepted) {
						EMChatManager.getInstance().acceptInvitation(inviteMessage.getFrom());
					} else {
						EMChatManager.getInstance().refuseInvitation(inviteMessage.getFrom());
					}
					runOnUiThread(new Runnable() {
						public void run() {
							dismissProgressDialog();
							// The status is saved only after the chat call succeeded, so a failed
							// call leaves the stored status as it was and the request can be
							// answered again.
							saveStatus(accepted ? InviteMesageStatus.AGREED : InviteMesageStatus.REFUSED);
							showToast(getResourceString(accepted ? R.string.Has_agreed_to : R.string.Has_refused_to),
									Toast.LENGTH_SHORT);
							setResult(RESULT_OK);
							finish();
						}
					});
				} catch (final Exception e) {
					runOnUiThread(new Runnable() {
						public void run() {
							dismissProgressDialog();
							showToast("操作失败" + e.getMessage(), Toast.LENGTH_SHORT);
						}
					});
				}
			}
		}).start();
	}

	private void saveStatus(InviteMesageStatus status) {
		inviteMessage.setStatus(status);
		ContentValues values = new ContentValues();
		// The status is stored as the enum's ordinal, so reordering InviteMesageStatus's constants
		// would change what existing rows mean.
		values.put("status", status.ordinal());
		// The update is keyed by the message's row id in the invite table.
		new InviteMessgeDao(this).updateMessage(inviteMessage.getId(), values);
	}
}
