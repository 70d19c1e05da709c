/*
 * Screen for finding and adding friends: a search box runs a user search whose results fill the
 * users list shown by the adapter, and each row's add button calls addContact. It also links to
 * phone contacts and to inviting friends by sharing. initViews sets the layout and initData finds
 * the views and builds the helpers; initListeners uses those views, so it must run after initData.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.UserInfo;
import com.talretix.preparationtools.model.datamodel.SouSuoYongHuModel;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.ShareSDKUtil;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.preparationtools.utils.WechatUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AddFriendActivity extends BaseActivity {
	private RelativeLayout backLayout;
	private RelativeLayout friendLayout;
	EditText searchInput;
	public InputMethodManager inputMethodManager;
	ListView listView;
	AddFriendActivity$AddContactAdapter adapter;
	/**
	 * Shared with the adapter and the search callback, which clears and refills it on each
	 * successful search.
	 */
	List<UserInfo> users;
	SouSuoYongHuModel searchModel;
	Picasso picasso;
	LinearLayout emptyLayout;
	String shareContent;
	String shareTitle;
	private TextView emptyText;
	private ImageView emptyImage;
	@Override
	public void onClick(View v) {
		// Routes clicks by view id; initListeners registers this activity for the back and
		// phone-contact layouts.
		switch (v.getId()) {
			case R.id.rl_title_bak:
				finish();
				break;
			case R.id.rl_phone_contact:
				startActivity(new Intent(this, Activity_MobilePhoneContact.class));
				break;
			case R.id.ll_share_qq:
				// The QQ path sets a title before sharing through Qzone, while the WeChat path
				// uses an empty title and runs only when WeChat is installed.
				shareUtil.setShareContent("邀请好友",this.shareTitle, this.shareContent, "http://ww2.sinaimg.cn/square/8fe93ea4gw1evstx3mmldj2028028a9x.jpg", "备课神器");
				shareUtil.shareViaQzone();
				break;
			case R.id.ll_share_wechat:
				if (WechatUtil.isWechatInstalled(this)) {
					shareUtil.setShareContent("" ,this.shareTitle, this.shareContent, "http://ww2.sinaimg.cn/square/8fe93ea4gw1evstx3mmldj2028028a9x.jpg", "备课神器");
					shareUtil.shareViaWechat(0);
				} else {
					SuperToastManager.makeToast(this, "您还未安装微信", Toast.LENGTH_SHORT).show();
				}

				break;
			default:
				break;
		}
	}

	ShareSDKUtil shareUtil;
	DialogHelper dialogHelper;

	@Override
	public void initData() {

		backLayout = (RelativeLayout) findViewById(R.id.rl_title_bak);
		friendLayout = (RelativeLayout) findViewById(R.id.rl_phone_contact);
		emptyLayout = (LinearLayout) findViewById(R.id.ll_contact_friends_empty);
		searchInput = (EditText) findViewById(R.id.search_key_friend);
		emptyText = (TextView) findViewById(R.id.tv_empty);
		emptyImage = (ImageView) findViewById(R.id.iv_empth);
		inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		listView = (ListView) findViewById(R.id.lv);
		users = new ArrayList<UserInfo>();
		searchModel = new SouSuoYongHuModel(1);

		shareTitle = getResources().getString(R.string.share_title);
		shareContent = getResources().getString(R.string.share_content);
		picasso = Picasso.with(getApplicationContext());
		adapter = new AddFriendActivity$AddContactAdapter(this, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AddFriendActivity$1(this));
		dialogHelper = new DialogHelper(this);
		// The search listener shows this helper's progress dialog, and the search callback
		// dismisses it.
		dialogHelper.createMessageDialog("", false);
		shareUtil = new ShareSDKUtil(this);
		shareUtil.setOnShareResultListener(new AddFriendActivity$2(this));
	}

	@Override
	public void initListeners() {
		backLayout.setOnClickListener(this);
		friendLayout.setOnClickListener(this);
		searchInput.setOnEditorActionListener(new AddFriendActivity$3(this));
	}


	@Override
	public void initViews() {
		setContentView(R.layout.activity_addfriend);
	}

	public void addContact(final String username) {
		// Adding yourself, or a user already in the contact list, is refused with a toast before
		// any request is sent.
		if (MyApplication.getInstance().getUserName().equals(username)) {
			showToast(getResourceString(R.string.not_add_myself), Toast.LENGTH_SHORT);
			return;
		}

		if (MyApplication.getInstance().getContactList().containsKey(username)) {
			showToast(getResourceString(R.string.This_user_is_already_your_friend), Toast.LENGTH_SHORT);
			return;
		}

		// The progress dialog stays up until the background task reports back on the UI thread.
		showProgressDialog(getResources().getString(R.string.message));
		// The request runs on a new thread, and its outcome is posted back to the UI thread.
		new Thread(new AddFriendActivity$4(this, username)).start();
	}

}
