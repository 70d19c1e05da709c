/*
 * The name is checked first, then the name, introduction, both flags and the current user's id are
 * posted to the gateway. A code "1" reply yields a new qunId, from which a local chat group is
 * built with the same name and flags. A GroupEvent marked as created is then posted on EventBus,
 * RESULT_OK is set and the screen closes. Any other code shows the server's message and leaves the
 * form open for another try. Every reply path dismisses the progress dialog first.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.event.GroupEvent;

import org.apache.http.Header;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * 创建群: records the group on the server with me as its owner, then keeps it in chat under the
 * server's group id. Started by GroupsActivity_Temp (request 10), which reloads my groups when it
 * returns.
 */
public class NewGroupActivity extends BaseActivity {

	EditText nameInput;
	EditText introductionInput;
	CheckBox publicCheck;
	CheckBox inviteCheck;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_new_group);
	}

	@Override
	public void initData() {
		nameInput = (EditText) findViewById(R.id.edit_group_name);
		introductionInput = (EditText) findViewById(R.id.edit_group_introduction);
		publicCheck = (CheckBox) findViewById(R.id.cb_public);
		inviteCheck = (CheckBox) findViewById(R.id.cb_member_inviter);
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

	/** 创建 */
	public void save(View view) {
		// Name and introduction are trimmed; an empty introduction is still sent.
		final String name = nameInput.getText().toString().trim();
		final String introduction = introductionInput.getText().toString().trim();
		final boolean isPublic = publicCheck.isChecked();
		final boolean allowInvites = inviteCheck.isChecked();
		// Only the name is required; a name of spaces alone is empty after trimming.
		if (name.isEmpty()) {
			showToast("请输入群名称", Toast.LENGTH_SHORT);
			return;
		}
		showProgressDialog("正在创建群…");
		RequestParams params = new RequestParams();
		params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
		params.put("qunMingCheng", name);
		params.put("qunJianJie", introduction);
		// Both flags travel as the strings "true" or "false".
		params.put("isPublic", String.valueOf(isPublic));
		params.put("allowInvites", String.valueOf(allowInvites));
		MyApplication.httpClient.post("http://203.0.113.1:8080/marketGateway/chuangJianQun", params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						dismissProgressDialog();
						if ("1".equals(response.optString("code"))) {
							// The first element of the reply's list holds the new group, and its
							// qunId becomes the chat group's id.
							JSONObject created = response.optJSONArray("list").optJSONObject(0);
							EMGroup group = new EMGroup(created.optString("qunId"));
							group.setGroupName(name);
							group.setPublic(isPublic);
							group.setAllowInvites(allowInvites);
							// Saves the group in the SDK's local store under the server's id, with
							// the name and flags the user entered.
							EMGroupManager.getInstance().createOrUpdateLocalGroup(group);
							GroupEvent event = new GroupEvent();
							event.isCreated = true;
							// Subscribers to GroupEvent learn of the new group, in addition to the
							// RESULT_OK the starting screen receives.
							EventBus.getDefault().post(event);
							setResult(RESULT_OK);
							finish();
						} else {
							showToast(response.optString("message"), Toast.LENGTH_SHORT);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
						dismissProgressDialog();
						showToast("请检查网络", Toast.LENGTH_SHORT);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
						dismissProgressDialog();
						showToast("请检查网络", Toast.LENGTH_SHORT);
					}
				});
	}
}
