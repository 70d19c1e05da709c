/*
 * Shows another user's profile and lets the viewer chat with, add or delete that user. Setup reads
 * the target id from the "haoyouId" extra and the login id from the "loginstate" preferences,
 * posts both to the profile endpoint, and fills the views from the first user in the parsed reply.
 * The reply's getPengYouBiaoZhi value decides which of the chat and delete rows show, and whether
 * the action row opens a chat or goes on to the verify screen. Deletion goes through EasemobModel;
 * on a "1" code it sets result 100, removes the local conversation and closes the page. The views
 * are looked up in initData, so the layout from initViews has to be set before it runs.
 */
package com.talretix.preparationtools.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.entity.HuoQuYongHuXiangQingResult;
import com.talretix.preparationtools.entity.UserInfo;
import com.talretix.preparationtools.model.datamodel.EasemobModel;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.preparationtools.utils.URLHelper;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;

import java.lang.ref.SoftReference;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 好友资料详情页
 */
public class Activity_AddFriendDetail extends BaseActivity {

	ImageView avatarView;
	ImageView genderIconView;
	TextView nickNameView;
	TextView remarkView;
	TextView realNameView;
	TextView genderView;
	TextView nameView;
	TextView addressView;
	TextView subjectView;
	TextView gradeView;
	TextView schoolView;
	TextView resourceCountView;

	TextView actionView;
	private RelativeLayout personalLayout;

	private RelativeLayout backLayout;
	private String friendIdExtra;
	private String loginUserId;
	RelativeLayout chatLayout;
	RelativeLayout deleteLayout;

	UserInfoJsonHttpResponseHandler userInfoHandler;
	UserInfo userInfo;
	DialogHelper dialogHelper;
	/** 性别 0：女 1：男 */
	int gender;
	/**
	 * Keeps getData from posting again while a reply is pending; each handler callback clears it.
	 */
	boolean requesting = false;
	/**
	 * Holds the same "haoyouId" extra as friendIdExtra; this copy is used for the request, the
	 * self check and deletion, the other for chat and adding.
	 */
	String friendId;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backLayout:
			finish();
			break;
		case R.id.personalLayout:
			// userInfo stays null until a successful reply, so taps on these rows before then do
			// nothing.
			if (userInfo != null) {
				startActivity(new Intent(this,
						Activity_PersonalAffairs.class)
						.putExtra("userid", userInfo.getYongHuId())
						.putExtra("NiCheng", userInfo.getNiCheng())
						.putExtra("avatar", userInfo.getTouXiang())
						.putExtra("signature", ""));
			}
			break;
		case R.id.chatLayout:

			if (userInfo != null) {
				// Flag "0" opens the chat, "1" goes through addContact's checks, and "2" does
				// nothing here; the reply handler also hides this row for "2".
				if (userInfo.getPengYouBiaoZhi().equals("0")) {// 好友

					startActivity(new Intent(this, ChatActivity.class).putExtra(
							"userId", friendIdExtra));

				} else if (userInfo.getPengYouBiaoZhi().equals("1")) {// 不是好友
					addContact(friendIdExtra);
				} else if(userInfo.getPengYouBiaoZhi().equals("2"))
				{
				}
			}
			break;
		case R.id.deleteLayout: {
			DialogHelper.showConfirmDialog(Activity_AddFriendDetail.this, "", "删除好友？", "取消", "确认", new DialogHelper.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Any button other than cancel, which is the confirm button, starts
							// the deletion.
							if (v.getId() != R.id.btn_dialog_cancel) {
								deleteFriend();
							}
						}
					});
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		userInfoHandler = null;
	}

	@Override
	public void initData() {
		loadArguments();
		backLayout = (RelativeLayout) findViewById(R.id.backLayout);
		chatLayout = (RelativeLayout) findViewById(R.id.chatLayout);
		personalLayout = (RelativeLayout) findViewById(R.id.personalLayout);
		deleteLayout = (RelativeLayout) findViewById(R.id.deleteLayout);

		resourceCountView = (TextView) findViewById(R.id.resourceCountView);
		remarkView = (TextView) findViewById(R.id.remarkView);
		schoolView = (TextView) findViewById(R.id.schoolView);
		gradeView = (TextView) findViewById(R.id.gradeView);
		subjectView = (TextView) findViewById(R.id.subjectView);
		addressView = (TextView) findViewById(R.id.addressView);
		actionView = (TextView) findViewById(R.id.actionView);

		nameView = (TextView) findViewById(R.id.nameView);
		genderView = (TextView) findViewById(R.id.genderView);
		realNameView = (TextView) findViewById(R.id.realNameView);
		nickNameView = (TextView) findViewById(R.id.nickNameView);
		avatarView = (ImageView) findViewById(R.id.avatarView);
		genderIconView = (ImageView) findViewById(R.id.genderIconView);
		dialogHelper = new DialogHelper(this);
		// The progress dialog is shown before the request, and every handler callback that still
		// reaches the activity dismisses it.
		dialogHelper.createMessageDialog("", false);
		dialogHelper.showProgress();

		// When viewing your own profile, the chat and delete rows are hidden from the start.
		if (friendId.equals(MyApplication.getInstance().getUser_2()
				.getYongHuId())) {
			chatLayout.setVisibility(View.GONE);
			deleteLayout.setVisibility(View.GONE);
		}

		// The handler must exist before getData, which passes it to the post.
		userInfoHandler = new UserInfoJsonHttpResponseHandler(this);
		getData();

	}

	private void getData() {
		if (!requesting) {
			requesting = true;
			RequestParams params = new RequestParams();
			// yongHuId carries the logged-in user and beiYongHuId the profile being viewed.
			params.put("yongHuId", loginUserId);
			params.put("beiYongHuId", friendId);
			System.out.println("zuo------userid--------" + loginUserId
					+ "    haoYouId" + friendId);
			// 查看详情
			MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/huoQuYongHuXiangQing",
							params, userInfoHandler);
		}
	}

	private void loadArguments() {
		friendIdExtra = getIntent().getStringExtra("haoyouId");
		friendId = getIntent().getStringExtra("haoyouId");
		// Falls back to an empty string when no login id is stored.
		loginUserId = getSharedPreferences("loginstate", Context.MODE_PRIVATE)
				.getString("userId", "");
	}

	@Override
	public void initListeners() {
		backLayout.setOnClickListener(this);
		chatLayout.setOnClickListener(this);
		personalLayout.setOnClickListener(this);
		deleteLayout.setOnClickListener(this);
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_add_friend_detail);
	}

	/**
	 * 添加contact
	 * 
	 * @param contactId
	 */
	public void addContact(String contactId) {
		// Refuses your own id and ids already in the contact list, showing a toast for each. Any
		// other id opens the verify screen, with the id passed under "haoYouId", whose
		// capitalisation differs from the "haoyouId" key read here.
		if (MyApplication.getInstance().getUser_2().getYongHuId()
				.equals(contactId)) {
			showToast(getResourceString(R.string.not_add_myself), Toast.LENGTH_SHORT);
			return;
		}

		if (MyApplication.getInstance().getContactList()
				.containsKey(contactId)) {
			// 提示已在好友列表中，不可以添加
			showToast(getResourceString(R.string.user_already_in_contactlist), Toast.LENGTH_SHORT);
			return;
		}

		startActivity(new Intent(this, Activity_FriendVerify.class).putExtra(
				"haoYouId", contactId));
	}

	// 删除好友
	final void deleteFriend() {

		String progressText = getResources().getString(R.string.being_deleted);
		final String errorText = getResources().getString(R.string.delete_failed);
		final ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage(progressText);
		// Outside touches don't close the dialog; it is dismissed in both the failure path and
		// handleInfo.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		new EasemobModel(0).deleteFriend(friendId,
				new MCacheRequest() {

					@Override
					public void onRequestFail(FailData failData) {
						dialog.dismiss();
						SuperToastManager.makeToast(
								Activity_AddFriendDetail.this, errorText,
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onRequestSuccess(Object data) {
						handleInfo((BaseInfo) data);

					}

					@Override
					public Object processOriginDataFromServer(JsonData jsonData) {
						// Converts the raw JSON into a BaseInfo, which onRequestSuccess then casts
						// and hands to handleInfo.
						return parseInfo(jsonData);

					}

					public void handleInfo(BaseInfo info) {
						dialog.dismiss();
						// Code "1" marks success; the server's message is toasted whether or not
						// it succeeds.
						if (info.getCode().equals("1")) {// 删除成功
							SuperToastManager.makeToast(
									Activity_AddFriendDetail.this,
									info.getMessage(), Toast.LENGTH_SHORT)
									.show();
							// Result code 100 tells the calling screen that the friend was
							// removed.
							setResult(100);

							// Passing true removes the stored messages as well as the
							// conversation.
							deleteConversation2(friendId, true);

							finish();
						} else {
							SuperToastManager.makeToast(
									Activity_AddFriendDetail.this,
									info.getMessage(), Toast.LENGTH_SHORT)
									.show();
						}
					}

					public BaseInfo parseInfo(JsonData jsonData) {
						String jsonString = jsonData.toString();
						BaseInfo info = JSON.parseObject(jsonString,
								BaseInfo.class);
						return info;
					}

				});

	}

	private void deleteConversation2(String contactId, boolean deleteMessages) {
		// 删除本地聊天记录
		EMChatManager.getInstance().deleteConversation(contactId, false, deleteMessages);
	}

	/**
	 * The handler is static and holds the activity only through a SoftReference, so a pending
	 * reply does not keep the page alive. Every callback checks get() for null before it touches
	 * fields or views.
	 */
	static final class UserInfoJsonHttpResponseHandler extends JsonHttpResponseHandler {

		SoftReference<Activity_AddFriendDetail> activityRef;

		public UserInfoJsonHttpResponseHandler(Activity_AddFriendDetail activity) {
			activityRef = new SoftReference<Activity_AddFriendDetail>(activity);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
			super.onSuccess(statusCode, headers, response);

			if (activityRef.get() != null) {
				// The flag is cleared first, so a later getData can post again whatever the reply
				// says.
				activityRef.get().requesting = false;
				System.out
						.println("zuozuo-----------" + response.toString());

				activityRef.get().dialogHelper.dismissProgress();
				HuoQuYongHuXiangQingResult huoquResult = JSON
						.parseObject(response.toString(),
								HuoQuYongHuXiangQingResult.class);
				if (huoquResult.getCode().equals("1")) {

					// Only the first list entry is used, so a "1" reply must carry at least one
					// user.
					UserInfo user = huoquResult.getList().get(0);
					activityRef.get().userInfo = user;
					activityRef.get().resourceCountView.setText(user
							.getZiYuanZongShu() + "");
					activityRef.get().schoolView.setText(user.getXiaoQu());
					activityRef.get().gradeView.setText(Dictionary.getGradeName(user
							.getNianJi()));
					activityRef.get().subjectView.setText(Dictionary.getSubjectName(user
							.getXueKe()));
					activityRef.get().addressView.setText(user.getXianJuZhuDi());
					// nameView shows getNianLing, or an empty string when it is null.
					activityRef.get().nameView
							.setText((user.getNianLing() == null ? "" : user
									.getNianLing()) + "");
					// Gender 0 shows 女 with the female icon, and any other value shows 男 with the
					// male icon. A null value leaves both views unchanged.
					if (user.getXingBie() != null) {
						activityRef.get().gender = user.getXingBie();
						if (activityRef.get().gender == 0) {
							activityRef.get().genderView.setText("女");
							activityRef.get().genderIconView
									.setImageResource(R.drawable.female);
						} else {
							activityRef.get().genderView.setText("男");
							activityRef.get().genderIconView
									.setImageResource(R.drawable.male);
						}
					}

					// Flag "0" shows both rows with 发送消息, "1" shows only the chat row with 添加好友,
					// and "2" hides both. Any other value leaves visibility as it was.
					if (user.getPengYouBiaoZhi().equals("0")) {// 好友
						activityRef.get().chatLayout.setVisibility(View.VISIBLE);
						activityRef.get().deleteLayout.setVisibility(View.VISIBLE);

						activityRef.get().actionView.setText("发送消息");

					} else if (user.getPengYouBiaoZhi().equals("1")) {// 不是好友
						activityRef.get().chatLayout.setVisibility(View.VISIBLE);

						activityRef.get().deleteLayout.setVisibility(View.GONE);

						activityRef.get().actionView.setText("添加好友");

					} else if (user.getPengYouBiaoZhi().equals("2")) {
						activityRef.get().chatLayout.setVisibility(View.GONE);
						activityRef.get().deleteLayout.setVisibility(View.GONE);
					}

					activityRef.get().realNameView.setText(user.getXianShiMing());
					activityRef.get().remarkView.setText("");
					activityRef.get().nickNameView.setText(user.getNiCheng());
					// The avatar path is expanded by URLHelper.getFullUrl, and the app's
					// placeholder is shown until it loads.
					Picasso.with(activityRef
							.get().getApplicationContext())
							.load(URLHelper.getFullUrl(user.getTouXiang()))
							.placeholder(MyApplication.getInstance()
									.getAvatarPlaceHolder())
							.into(activityRef.get().avatarView);
				} else {
					// Any non-"1" code shows the server message and closes the page.
					SuperToastManager.makeToast(activityRef.get(),
							huoquResult.getMessage(), Toast.LENGTH_LONG).show();
					activityRef.get().finish();
				}
			}

		}

		/**
		 * This overload handles failures with a JSON body and the one below handles string bodies.
		 * Both only clear the flag and dismiss the progress, leaving the fields empty.
		 */
		@Override
		public void onFailure(int statusCode, Header[] headers, Throwable throwable,
				JSONObject errorResponse) {
			super.onFailure(statusCode, headers, throwable, errorResponse);

			if (activityRef.get() != null) {
				activityRef.get().requesting = false;

				activityRef.get().dialogHelper.dismissProgress();
			}

		}

		@Override
		public void onFailure(int statusCode, Header[] headers, String responseString,
				Throwable throwable) {
			super.onFailure(statusCode, headers, responseString, throwable);

			if (activityRef.get() != null) {
				activityRef.get().requesting = false;

				activityRef.get().dialogHelper.dismissProgress();
			}

		}

	}

}
