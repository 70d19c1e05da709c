/*
 * Shows a group's profile from the GroupInfo passed in the Intent and decides, when the join
 * button is pressed, whether to open _JoinGroupActivity. onCreate fills the header and calls
 * loadMembers. Its HuoQuQunChengYuanLieBiaoMCacheRequest stores the first returned entry in
 * groupMemberInfo and then calls startLoadingGroup, which fetches the group on a background thread
 * and saves it locally. joinGroup relies on groupMemberInfo and does nothing until that reply has
 * arrived. onDestroy cancels the background task and detaches the request so a late reply is
 * dropped.
 */
package com.talretix.preparationtools.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alexvasilkov.android.commons.utils.Views;
import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.entity.GroupInfo;
import com.talretix.preparationtools.entity.HuoQuQunChengYuanLieBiaoResult;
import com.talretix.preparationtools.entity.QuQunChengYuanLieBiaoInfo;
import com.talretix.preparationtools.entity.UserInfo;
import com.talretix.preparationtools.model.datamodel.EasemobModel;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.BitmapUtil;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.DecorUtils;
import com.talretix.preparationtools.utils.StopingRunnable;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.preparationtools.utils.ViewFreezUtil;
import com.squareup.picasso.Picasso;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

import java.util.List;

public class _JoinGroupDetailActivity extends com.talretix.preparationtools.base.BaseActivity {

	private _JoinGroupDetailActivity.ViewHolder viewHolder;
	private EasemobModel easemobModel = new EasemobModel(1);
	private _JoinGroupDetailActivity.HuoQuQunChengYuanLieBiaoMCacheRequest memberRequest;
	private StopingRunnable loadTask;
	GroupInfo groupInfo;
	QuQunChengYuanLieBiaoInfo groupMemberInfo;
	/**
	 * Decoded in onCreate and recycled in onDestroy, so it must not be used after destruction.
	 */
	private Bitmap placeholderBitmap;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_detail);

		viewHolder = new _JoinGroupDetailActivity.ViewHolder(this, this);
		setSupportActionBar(viewHolder.toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		DecorUtils.decorToolbar(viewHolder.toolbar);

		placeholderBitmap = BitmapUtil.decodeResource(getResources(), R.drawable.default_background_image);
		viewHolder.backgroundView.setImageBitmap(placeholderBitmap);

		// A GroupInfo under the key "GroupInfo" is required; the rest of onCreate and loadMembers
		// dereference it.
		groupInfo = (GroupInfo)getIntent().getSerializableExtra("GroupInfo");
		Picasso.with(getApplicationContext())
				.load(groupInfo.getTouXiang())
				.into(viewHolder.avatarView);
		viewHolder.createTimeView.setText("本群创建于 "+DateTimeFormatUtil.format(groupInfo.getChuangJianShiJian()));
		viewHolder.descriptionView.setText(groupInfo.getJianJie());
		viewHolder.nameView.setText(groupInfo.getMingCheng());
		loadMembers();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BitmapUtil.recycle(placeholderBitmap);
		// loadTask stays null unless a member reply with code "1" arrived.
		if (loadTask != null) {
			loadTask.cancel();
		}
		if (memberRequest != null) {
			// Clearing the back reference makes a reply that arrives after destruction return at
			// the null check in onRequestSuccess.
			memberRequest.activity = null;
		}
		memberRequest = null;
		viewHolder = null;
	}

	/**
	 *  加入群按钮
	 */
	public void joinGroup(View view) {
		ViewFreezUtil.freezeView(view);
		// groupMemberInfo stays null until the member request succeeds, so taps before then only
		// freeze the button.
		if (groupMemberInfo != null) {
			// Example with current user u1: if getYongHuId() is u1, the first test enters this
			// branch and the toast below shows. If it is u9 and u1 is absent from
			// getQunChengYuan(), _JoinGroupActivity opens. If u1 is listed, the outer else toast
			// shows.
			if ((groupMemberInfo.getYongHuId() != null &&
					!"".equals(groupMemberInfo.getYongHuId()) &&
					groupMemberInfo.getYongHuId().equals(EMChatManager.getInstance().getCurrentUser())) ||
					!containsUser(MyApplication.getInstance().getUser_2().getYongHuId(), groupMemberInfo.getQunChengYuan())) { // 申请加群

				if(EMChatManager.getInstance().getCurrentUser().equals(groupMemberInfo.getYongHuId()))
				{
					SuperToastManager.makeToast(this, "你是群主，不需要申请加入").show();
				}
				else{
					startActivity(new Intent(this, _JoinGroupActivity.class)
							.putExtra("GroupInfo", groupInfo));
				}

			}else {
				SuperToastManager.makeToast(this, "你已经是该群组的成员了").show();
			}
		}

	}

	/** 查询此群的成员 */
	public void loadMembers() {
		// Each call replaces memberRequest, so onDestroy detaches only the latest request.
		memberRequest = new _JoinGroupDetailActivity.HuoQuQunChengYuanLieBiaoMCacheRequest(this);
		easemobModel.getGroupMembers(groupInfo.getQunId(),memberRequest);
	}


	static class HuoQuQunChengYuanLieBiaoMCacheRequest
			extends MCacheRequest<BaseInfo> {
		_JoinGroupDetailActivity activity;

		public HuoQuQunChengYuanLieBiaoMCacheRequest(
				_JoinGroupDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public BaseInfo processOriginDataFromServer(JsonData data) {
			return JSONObject.parseObject(data.toString(),
					HuoQuQunChengYuanLieBiaoResult.class);
		}

		@Override
		public void onRequestSuccess(BaseInfo baseInfo) {
			if (activity == null) {
				return;
			}
			// Only code "1" is acted on. A "-3" reply or any other code leaves groupMemberInfo
			// null, so joinGroup stays inert.
			if (baseInfo.getCode().equals("1")) {
				HuoQuQunChengYuanLieBiaoResult groupMembersResult = (HuoQuQunChengYuanLieBiaoResult) baseInfo;
				// Takes the first entry, so a code "1" reply must carry at least one list entry.
				activity.groupMemberInfo = groupMembersResult.getList().get(0);
				activity.startLoadingGroup();
			} else if (baseInfo.getCode().equals("-3")) {

			}
		}

		@Override
		public void onRequestFail(FailData failData) {
			super.onRequestFail(failData);

		}
	}

	private boolean containsUser(String userId, List<UserInfo> list) {
		// Linear scan comparing each entry's id with equals; an empty list gives false, which
		// joinGroup treats as not a member.
		for (UserInfo userInfo : list) {
			if (userInfo.getYongHuId().equals(userId)) {
				return true;
			}
		}
		return false;
	}

	final void startLoadingGroup() {
		loadTask = new StopingRunnable() {
			@Override
			public void doWork() {
				try {
					// The fetched group is written to the local store. Any exception is printed
					// and swallowed, so the screen gets no sign of failure.
					final EMGroup emGroup = EMGroupManager.getInstance().getGroupFromServer(groupInfo.getQunId());
					EMGroupManager.getInstance().createOrUpdateLocalGroup(emGroup);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFinished(boolean interrupted) {}
			@Override
			protected void onCancelled() {
				super.onCancelled();
			}
		};
		// loadTask is assigned before the thread starts, so onDestroy can reach it at any point
		// afterwards.
		new Thread(loadTask).start();
	}

	private static class ViewHolder {

		final _JoinGroupDetailActivity activity;

		Toolbar toolbar;
		ImageView avatarView;
		TextView createTimeView;
		ImageView backgroundView;
		TextView descriptionView;
		TextView nameView;
		private Button joinButton;

		public ViewHolder(_JoinGroupDetailActivity activity, Activity host) {
			this.activity = activity;
			toolbar = Views.find(host, R.id.toolbar);
			avatarView = Views.find(host, R.id.group_avator);
			createTimeView = Views.find(host, R.id.group_create_time);
			backgroundView = Views.find(host, R.id.background);
			descriptionView = Views.find(host, R.id.group_description);
			nameView = Views.find(host, R.id.group_name);
			joinButton = Views.find(host, R.id.joinBtn);
		}
	}
}
