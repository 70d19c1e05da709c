/*
 * Rebinds the user's email in two requests. checkEmailAndSendCode checks the address and asks for
 * a code, and its callback stores the session CookieStore and starts a countdown. ok then needs
 * the address, the code and that CookieStore before bindEmail posts them with the same cookies.
 * onCreate sets the layout and has ButterKnife bind the views, while initData builds the model,
 * the countdown and the progress dialog.
 */
package com.talretix.preparationtools.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.FileUpload;
import com.talretix.preparationtools.utils.RegularUtil;
import com.talretix.preparationtools.utils.SuperToastManager;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.CookieStore;

/**
 * 用户-更改绑定邮箱界面
 */
public class Activity_Change_Email extends BaseActivity {
	/**
	 * Package-private so the ButterKnife injector can assign these fields and the callbacks can
	 * read them; etPhone holds the email address.
	 */
	RelativeLayout rlBack;
	Button btnRight;
	Button btnVerifyCode;
	EditText etPhone;
	EditText etVerifyCode;
	TextView tvCenter;

	PreparationModel2 model;
	DialogHelper dialogHelper;
	/**
	 * Null until a code request succeeds; ok will not bind while it is null.
	 */
	CookieStore cookieStore;
	String cachedCode = null;

	// TimeCount倒计时，两个参数分别是：总时间，和计时的时间间隔
	Activity_Change_Email$TimeCount timeCount;

	


	// 定义单击事件函数，方便外部调用
	public void back() {
		finish();
	}
	public void ok() {
		if (TextUtils.isEmpty(etPhone.getText().toString())) {
			SuperToastManager.makeToast(this, "请输入邮箱", 1).show();
		} else if (TextUtils.isEmpty(etVerifyCode.getText().toString())) {
			SuperToastManager.makeToast(this, "请输入验证码", 1).show();
		} else if (cookieStore == null) {
			SuperToastManager.makeToast(this, "请先获取验证码", 1).show();
		} else {
			// Each path of Activity_Change_Email$2 dismisses this progress dialog.
			dialogHelper.showProgress();
			bindEmail();
		}
		
	}


	public void checkEmailAndSendCode(){
		if (TextUtils.isEmpty(etPhone.getText().toString())) {
			SuperToastManager.makeToast(this, "请输入邮箱", 1, Gravity.CENTER)
					.show();
		} else if (!RegularUtil.isEmail(etPhone.getText().toString())) {
			SuperToastManager.makeToast(this, "请输入正确的邮箱",
					1, Gravity.CENTER).show();

		} else {
			dialogHelper.showProgress();
			sendVerifyCode();
		}
	}

	private void sendVerifyCode() {

		Map<String,String>map=new HashMap<String,String>();
		map.put("xinYouXiang", etPhone.getText().toString().trim());
		// Sent without cookies; the callback keeps the CookieStore that this call returns.
		FileUpload.post(map,"http://203.0.113.1:8080/marketGateway/chongXinBangDingYouXiangHuoQuYanZhengMa", new Activity_Change_Email$1(this));
	}
	private void bindEmail(){
		// Without a CookieStore, nothing is sent.
		if(cookieStore!=null){
			Map<String,String>map=new HashMap<String,String>();
			// userId comes from the application's user object, not from the loginstate
			// preferences.
			map.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
			map.put("xinYouXiang", etPhone.getText().toString().trim());
			map.put("yanZhengMa", etVerifyCode.getText().toString().trim());

			FileUpload.post(cookieStore, map,"http://203.0.113.1:8080/marketGateway/chongXinBangDingYouXiang", new Activity_Change_Email$2(this));
		}
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bindphone);

		// Must come after setContentView, since the injector's required lookups search the
		// inflated layout.
		ButterKnife.inject(this);

		btnRight.setText("确定");
		tvCenter.setText("更换绑定邮箱");

	}

	@Override
	public void initViews() {

	}

	@Override
	public void initData() {
		model = new PreparationModel2(1);

		// 60 000 ms in total with 1 000 ms ticks, so the button stays locked for a minute after a
		// code is sent.
		timeCount = new Activity_Change_Email$TimeCount(this, 60 * 1000L, 1000L);// 构造CountDownTimer对象

		dialogHelper=new DialogHelper(Activity_Change_Email.this);
		dialogHelper.createMessageDialog("", false);
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void onClick(View v) {

	}
}
