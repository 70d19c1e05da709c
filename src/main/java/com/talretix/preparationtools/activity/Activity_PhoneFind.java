/*
 * Requests a password-recovery verification code for either a phone number or an email, then opens
 * Activity_FVericode when the server accepts it. The boolean intent extra "mail", read in
 * initViews, picks the layout, the texts, the request URL and the parameter name, so every later
 * step depends on it. A tap on next checks the input (phone mode only) and calls requestCode,
 * which shows a progress dialog that each response callback dismisses. FinishEvent on EventBus can
 * close the screen; registration happens in initData and ends in onDestroy.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.event.FinishEvent;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

public class Activity_PhoneFind extends BaseActivity {

	private RelativeLayout backLayout, nextLayout;
	private TextView titleText, hintText;
	private EditText inputField;
	DialogHelper dialog;
	/**
	 * Set once from the launching intent in initViews; false means phone mode.
	 */
	boolean mailMode = false;

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.back_layout:

			finish();
			break;
		case R.id.next_layout:

			String inputedMail="";
			// In mail mode the text is sent as typed, with no format check.
			if (mailMode) {
				
				inputedMail=inputField.getText().toString();
				requestCode("http://203.0.113.10:8080/marketGateway/zhaoHuiMiMaHuoQuYouXiangYanZhengMa",inputedMail);
			} else {
				
				if (isValidPhone(inputField.getText().toString())) {
					inputedMail=inputField.getText().toString();
					requestCode("http://203.0.113.10:8080/marketGateway/zhaoHuiMiMaHuoQuShouJiYanZhengMa",inputedMail);
				} else {
					SuperToastManager.makeToast(Activity_PhoneFind.this, "手机号码不正确", 0).show();
				}
				
			}
			break;
		}

	}

	/**
	 * Accepts exactly 11 characters starting with "1": "13800000000" passes, while "23800000000"
	 * and "1380000000" fail. Only these two conditions are checked, so characters after the
	 * leading 1 are not required to be digits.
	 */
	public static boolean isValidPhone(String phone) {
		if (phone.startsWith("1")&&phone.length()==11) {
			return true;
		}
		return false;
	}

	private void requestCode(String url,final String value) {

		dialog.showProgress();

		RequestParams params = new RequestParams();
		// The parameter name must match the endpoint the caller chose: youXiang for the mail URL,
		// shouJiHaoMa for the phone URL.
		if (mailMode) {

			params.put("youXiang", value);
		} else {

			params.put("shouJiHaoMa", value);
		}

		Log.i("test", "url = " + url + "?" + params.toString());

		MyApplication.httpClient.post(url, params,
				new JsonHttpResponseHandler(){

					@Override
					public void onSuccess(int statusCode,
							Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers,
								response);

						dialog.dismissProgress();
						Log.i("test", "url = "
								+ response.toString());

						// The response is reparsed with fastjson into BaseInfo; a code of "1"
						// counts as success, and any other code shows the server's message.
						BaseInfo result = JSON
								.parseObject(
										response
												.toString(),
										BaseInfo.class);
						if (result.getCode()
								.equals("1")) {

							Intent intent = new Intent(
									Activity_PhoneFind.this,
											Activity_FVericode.class);
							// The next screen gets the same mode flag, and the submitted value
							// goes under "phone" even when it is an email address.
							intent.putExtra("mail",
									mailMode);
							intent.putExtra("phone",
									value);
							startActivity(intent);
						} else {

							if (mailMode) {

								SuperToastManager
										.makeToast(Activity_PhoneFind.this,
												result.getMessage(), 0)
										.show();
							} else {

								SuperToastManager
										.makeToast(Activity_PhoneFind.this,
												result.getMessage(), 0)
										.show();
							}
						}

					
					}

						// This overload runs when the failure body parses as JSON, and the String
						// overload below handles other bodies; both close the progress dialog and
						// show the same toast.
						@Override
						public void onFailure(int statusCode,
								Header[] headers,
								Throwable throwable,
								JSONObject errorResponse) {
							super.onFailure(statusCode, headers, throwable,
									errorResponse);

							dialog.dismissProgress();
							SuperToastManager.makeToast(Activity_PhoneFind.this,
									"网络请求失败，请稍后重试", 0).show();
						}

						@Override
						public void onFailure(int statusCode,
								Header[] headers,
								String responseString,
								Throwable throwable) {
							super.onFailure(statusCode, headers,
									responseString, throwable);

							dialog.dismissProgress();
							SuperToastManager.makeToast(Activity_PhoneFind.this,
									"网络请求失败，请稍后重试", 0).show();
						}

					});

	}

	@Override
	public void initData() {

		prepareViews();

		// These ids must exist in whichever layout initViews chose.
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		nextLayout = (RelativeLayout) findViewById(R.id.next_layout);
		titleText = (TextView) findViewById(R.id.tv_center);
		hintText = (TextView) findViewById(R.id.tv_hint);
		inputField = (EditText) findViewById(R.id.et_bangdingphone);

		if (mailMode) {

			titleText.setText("邮箱找回");
			hintText.setText("请输入你绑定的Email");
			inputField.setHint("请输入Email");
		}

		// requestCode shows this dialog immediately, so it must be created before any click
		// reaches next.
		dialog = new DialogHelper(this);
		dialog.createMessageDialog("", false);

		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	private void prepareViews() {

	}

	@Override
	public void initListeners() {
		nextLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);
	}

	@Override
	public void initViews() {
		mailMode = getIntent().getBooleanExtra("mail", false);
		if (mailMode) {

			setContentView(R.layout.activity_email_find);
		} else {

			setContentView(R.layout.activity_phone_find);
		}
	}

	/**
	 * Called through EventBus for a posted FinishEvent; only an event with finished set closes
	 * this screen.
	 */
	public void onEvent(FinishEvent event) {

		if (event.finished) {
			finish();
		}
	}

}
