/*
 * Change-password screen: it checks the three typed passwords on the device, then posts userId
 * with the old and new passwords. userId comes from the loginstate preferences, or is empty.
 * Activity_ChangePassWord$1 handles the reply and reads newPassword directly, which needs that
 * field's package-private access.
 */
package com.talretix.preparationtools.activity;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.loopj.android.http.RequestParams;

/**
 * 用户——修改密码界面
 */
public class Activity_ChangePassWord extends BaseActivity {
	private RelativeLayout rlTitle;
	private RelativeLayout rlBack;
	private EditText etOldPassword;
	private EditText etNewPassword;
	private EditText etConfirmPassword;
	private Button btnSubmit;

	private String oldPassword;
	String newPassword;
	private String confirmPassword;
	private String userId;

	

	@Override
	public void initViews() {
		setContentView(R.layout.activity_changepwd);

	}

	@Override
	public void initData() {
		rlBack = (RelativeLayout) findViewById(R.id.rl_changepwd_back);
		rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
		etNewPassword = (EditText) findViewById(R.id.et_newpassword);
		etOldPassword = (EditText) findViewById(R.id.et_oldpassword);
		etConfirmPassword = (EditText) findViewById(R.id.et_confmpassword);
		btnSubmit = (Button) findViewById(R.id.btn_submit);
		SharedPreferences preferences = getSharedPreferences("loginstate", 0);
		userId = preferences.getString("userId", "");

	}

	@Override
	public void initListeners() {
		rlBack.setOnClickListener(this);
		// The title has no case in onClick, so its taps reach the default branch and do nothing.
		rlTitle.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.rl_changepwd_back:
			finish();
			break;
		case R.id.btn_submit:
			// All three values are trimmed before any check, so " abc123 " counts as six
			// characters.
			newPassword = etNewPassword.getText().toString().trim();
			oldPassword=etOldPassword.getText().toString().trim();
			confirmPassword = etConfirmPassword.getText().toString().trim();
			// Checks run in order and only the first failure is shown. A five-character new
			// password with a mismatched confirmation reports the length, not the mismatch.
			if (TextUtils.isEmpty(oldPassword)) {
				SuperToastManager.makeToast(this, "请输入当前密码", 0).show();
			} else if (TextUtils.isEmpty(newPassword)) {
				SuperToastManager.makeToast(this, "请输入新密码", 0).show();
			} else if (TextUtils.isEmpty(confirmPassword)) {
				SuperToastManager.makeToast(this, "请输入确认密码", 0).show();

			} else if (newPassword.length() < 6) {
				SuperToastManager.makeToast(this, "新密码至少6位", 0).show();

			} else if (!newPassword.equals(confirmPassword)) {
				SuperToastManager.makeToast(this, "密码不一致，请重新输入", 0).show();

			}else if (newPassword.equals(oldPassword)) {
				SuperToastManager.makeToast(this, "新密码和旧密码不能一样", 0).show();

			} else {
				submitChange();
				
			}
			break;

		default:
			break;
		}

	}

	private void submitChange() {
		RequestParams params = new RequestParams();
		params.put("yongHuId", userId);
		params.put("jiuMiMa", oldPassword);
		params.put("xinMiMa", newPassword);
		Log.v("test", "change pwd = http://203.0.113.1:8080/marketGateway/yongHuXiuGaiMiMa");
		// Runs asynchronously; the handler reads newPassword when the reply arrives, so it saves
		// whatever that field holds at that moment.
		MyApplication.httpClient.post("http://203.0.113.1:8080/marketGateway/yongHuXiuGaiMiMa", params, new Activity_ChangePassWord$1(this));

	}
}
