/*
 * Shows one group join application passed in by the caller and lets the user approve or decline
 * it. onCreate reads the InviteMessage and the sender's display values from the Intent and fills
 * the views. agree sends the sender's id through EasemobModel.addGroupMembers with
 * GroupMCacheRequest as the callback, while refuse calls EMGroupManager.declineApplication on a
 * worker thread. Both paths post a code to MHandle, which records the new status in the database,
 * shows the result toast and closes the screen. inviteMessage must be set in onCreate before
 * either button handler runs.
 */
package com.talretix.preparationtools.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alexvasilkov.android.commons.utils.Views;
import com.alibaba.fastjson.JSON;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.db.InviteMessgeDao;
import com.talretix.preparationtools.easemob.domain.InviteMessage;
import com.talretix.preparationtools.easemob.domain.InviteMessage.InviteMesageStatus;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.model.datamodel.EasemobModel;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.utils.ViewFreezUtil;
import com.squareup.picasso.Picasso;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

/**
 *  群申请邀请
 */
public class _BeRefuseJoinGroupActivity extends BaseToolBarActivity {

	private _BeRefuseJoinGroupActivity.ViewHolder viewHolder;
	private EasemobModel easemobModel = new EasemobModel(1);
	/**
	 * One callback object serves every agree attempt; it reports success to handler and otherwise
	 * dismisses the dialog itself.
	 */
	_BeRefuseJoinGroupActivity.GroupMCacheRequest groupRequest = new GroupMCacheRequest(this);

	InviteMessage inviteMessage;
	private InviteMessgeDao inviteMessgeDao;
	private String nickname;
	private String avatar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agree_group);
		inviteMessgeDao = new InviteMessgeDao(this);
		viewHolder = new _BeRefuseJoinGroupActivity.ViewHolder(this, this);
		nickname = getIntent().getStringExtra("nicheng");
		avatar = getIntent().getStringExtra("avatar");
		// 获取传过来的message
		inviteMessage = (InviteMessage) getIntent().getSerializableExtra("msg");
		viewHolder.nicknameView.setText(nickname);
		// inviteMessage is used without a null check, so the caller must put an InviteMessage
		// under "msg".
		viewHolder.reasonView.setText(inviteMessage.getReason());
		viewHolder.groupNameView.setText(inviteMessage.getGroupName());
		// The default icon is both the placeholder during loading and the error image, so a failed
		// load still leaves a picture in place.
		Picasso.with(getApplicationContext()).load(URLHelper.getFullUrl(avatar)).error(R.drawable.picture_default_icon).placeholder(R.drawable.picture_default_icon).into(viewHolder.avatarView);
	}

	@Override
	protected int getTitleText() {
		return R.string.title_activity_be_refuse_join_group;
	}

	@Override
	protected int getLeftIcon() { return 0; }

	@Override
	protected int getRightIcon() { return 0; }

	@Override
	protected int getRightText() { return 0; }

	private Thread thread;
	/** 拒绝按钮 */
	public void refuse(View view) {
		ViewFreezUtil.freezeView(view);
		showMessageDialog("", false);
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Called on the worker thread; since views may only be touched from the main
					// thread, the outcome goes back through handler as code 2 on success or 3 on
					// EaseMobException.
					EMGroupManager.getInstance().declineApplication(inviteMessage.getFrom(),
							inviteMessage.getGroupId(), "你被拒绝加入" + inviteMessage.getGroupName());
					handler.sendEmptyMessage(2);
				} catch (EaseMobException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(3);
				}

			}
		});
		thread.start();

	}

	/** 同意按钮 */
	public void agree(View view) {
		ViewFreezUtil.freezeView(view);
		showMessageDialog("", false);
		// Only the application's sender is added, so the array holds exactly one id; the reply
		// arrives later through groupRequest.
		addGroupMembers(new String[]{inviteMessage.getFrom()});
	}

	/**
	 * Created during activity construction with the no-argument Handler constructor, so it binds
	 * to the main thread's Looper and handleMessage may touch views and call finish().
	 */
	_BeRefuseJoinGroupActivity.MHandle handler = new _BeRefuseJoinGroupActivity.MHandle(this);
	private static class MHandle extends Handler {
		_BeRefuseJoinGroupActivity activity;
		public MHandle(_BeRefuseJoinGroupActivity activity) {
			this.activity = activity;
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				activity.setInviteStatus(InviteMesageStatus.AGREED_APPLY);

				activity.dismissProgressDialog();
				SuperToastManager.makeToast(activity, "已同意").show();

				// Only the agree path sets RESULT_OK; the decline path (code 2) finishes without
				// setting a result.
				activity.setResult(RESULT_OK);
				activity.finish();

			} else if (msg.what == 2) {


				activity.dismissProgressDialog();
				activity.setInviteStatus(InviteMesageStatus.REFUSED_APPLY);
				SuperToastManager.makeToast(activity, "已拒绝").show();
				activity.finish();



			} else if (msg.what == 3) {

				// On failure the screen stays open and the stored status is not changed.
				activity.dismissProgressDialog();
				SuperToastManager.makeToast(activity, "失败").show();

			}
		}
	}


	private void setInviteStatus(InviteMesageStatus status) {
		inviteMessage.setStatus(status);
		ContentValues values = new ContentValues();
		// The enum's ordinal is what gets stored, so reordering InviteMesageStatus constants would
		// change the meaning of values already saved.
		values.put("status", inviteMessage.getStatus().ordinal());
		inviteMessgeDao.updateMessage(inviteMessage.getId(), values);
	}

	private void addGroupMembers(final String[] mCityList) {
		// With an empty array userId would stay "" and the substring below would get an end index
		// of -1.
		if (mCityList.length == 0)
		{
			return;
		}
		String userId = "";
		for (int i = 0; i < mCityList.length; i++) {
			userId += mCityList[i] + ",";
		}
		// Drops the trailing comma: for {"a","b"} the loop builds "a,b," and this yields "a,b";
		// the single id sent by agree comes out as just that id.
		String huoQuQunChengYuanId = userId.substring(0, userId.length() - 1);
		easemobModel.addGroupMembers(inviteMessage.getGroupId(),huoQuQunChengYuanId,groupRequest);
	}

	private static class GroupMCacheRequest extends MCacheRequest<BaseInfo> {
		_BeRefuseJoinGroupActivity activity;
		public GroupMCacheRequest(_BeRefuseJoinGroupActivity activity) {
			this.activity = activity;
		}

		@Override
		public BaseInfo processOriginDataFromServer(JsonData data) {
			BaseInfo baseInfo = JSON.parseObject(data.toString(), BaseInfo.class);
			return baseInfo;
		}

		@Override
		public void onRequestSuccess(BaseInfo baseInfo) {
			// Only code "1" counts as success; any other code shows the server's message, leaves
			// the screen open and does not touch the stored status.
			if (baseInfo.getCode().equals("1")) {
				activity.handler.sendEmptyMessage(1);
			} else {
				activity.dismissProgressDialog();
				SuperToastManager.makeToast(activity, baseInfo.getMessage(), Toast.LENGTH_SHORT).show();
			}

		}

		@Override
		public void onRequestFail(FailData failData) {
			// A failed request shares code 3 with a failed decline.
			activity.handler.sendEmptyMessage(3);
		}
	}

	private static class ViewHolder {
		final _BeRefuseJoinGroupActivity activity;
		ImageView avatarView;
		TextView groupNameView;
		TextView reasonView;
		TextView nicknameView;

		public ViewHolder(_BeRefuseJoinGroupActivity activity, Activity host) {
			this.activity = activity;
			avatarView = Views.find(host, R.id.avatar);
			groupNameView = Views.find(host, R.id.group_name);
			reasonView = Views.find(host, R.id.reason);
			nicknameView = Views.find(host, R.id.nickname);

		}
	}

}
