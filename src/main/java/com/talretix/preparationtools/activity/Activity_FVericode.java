/*
 * Drives the second password-recovery step: the user asks the server to send a code to the phone
 * number or email address received from the previous screen, then submits that code for checking.
 * readIntentExtras runs at the start of initData and sets isEmailMode and phone, and each later
 * choice of URL, request key and label branches on that mode. Both requests post form parameters
 * through the shared MyApplication.httpClient and report results with toasts. A successful check
 * opens Activity_SetPd, and this screen stays registered on the default EventBus until onDestroy
 * so that a FinishEvent can close it.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.event.FinishEvent;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

//找回秘密第二步,输入手机验证码或邮箱验证码
public class Activity_FVericode extends BaseActivity {

	private RelativeLayout layoutBack;
	private RelativeLayout layoutSubmit;
	private TextView tvTitle;
	private TextView tvGetCode;

	/**
	 * Holds the phone number or, in email mode, the email address; it is posted under
	 * "shouJiHaoMa" or "youXiang" to match the mode.
	 */
	String phone;
	EditText etVerifyCode;
	boolean isEmailMode = false;

	@Override
	public void onClick(final View v) {
		// Each clicked view ignores further taps for 3 seconds; the Handler is created here on the
		// UI thread, so the re-enable runs there too.
		v.setClickable(false);

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				v.setClickable(true);
			}
		}, 3000);
		switch (v.getId()) {
		case R.id.layoutBack:
			finish();
			break;
		case R.id.layoutSubmit:

			// Only an empty field is rejected; the code is posted exactly as typed, without
			// trimming.
			if (TextUtils.isEmpty(etVerifyCode.getText().toString())) {
				SuperToastManager.makeToast(this, "请输入验证码",
						1).show();
			} else {

				if (isEmailMode) {
					this.checkVerifyCode(
							"http://203.0.113.10:8080/marketGateway/wangJiMiMaYouXiangYanZhengYanZhengMa",
							etVerifyCode.getText().toString());
				} else {
					this.checkVerifyCode(
							"http://203.0.113.10:8080/marketGateway/wangJiMiMaShouJiYanZhengYanZhengMa",
							etVerifyCode.getText().toString());
				}
				
			}
			break;
		case R.id.tv_get_code:
			// Disabling the button for 30 seconds limits how often a new code can be requested, on
			// top of the 3-second click guard above.
			v.setEnabled(false);
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					v.setEnabled(true);
				}
			}, 30 * 1000);
			if (isEmailMode) {
				sendVerifyCode(
						"http://203.0.113.10:8080/marketGateway/zhaoHuiMiMaHuoQuYouXiangYanZhengMa",
						phone);
			} else {
				sendVerifyCode(
						"http://203.0.113.10:8080/marketGateway/zhaoHuiMiMaHuoQuShouJiYanZhengMa",
						phone);
			}
			break;
		}
	}

	//发送验证码
	private void sendVerifyCode(String url, String phone) {
		RequestParams params = new RequestParams();
		if (isEmailMode) {
			params.put("youXiang", phone);
		} else {
			params.put("shouJiHaoMa", phone);
		}

		MyApplication.httpClient.post(url, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);

				try {
					String code = response.getString("code");
					// Only "1" and "-2" produce a toast; any other code shows nothing, and a
					// response without "code" throws JSONException, which is only printed.
					if (code.equals("1")) {
						SuperToastManager.makeToast(Activity_FVericode.this, " 验证获取成功", 0).show();
					} else if (code.equals("-2")) {
						SuperToastManager.makeToast(Activity_FVericode.this, " 验证码获取失败", 0).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				SuperToastManager.makeToast(Activity_FVericode.this, " 验证码获取失败", 0).show();
			}

		});
	}

	//检测是否真正存在此验证码和电话
	private void checkVerifyCode(String apiurl, String vCode) {
		RequestParams params = new RequestParams();
		if (isEmailMode) {
			params.put("youXiang", phone);
		} else {
			params.put("shouJiHaoMa", phone);
		}

		// The code is posted together with the same identifier and key that sendVerifyCode used,
		// so the mode and phone must not change between the two requests.
		params.put("yanZhengMa", vCode);
		System.out.println("dev==phone=" + phone
				+ "  url=" + apiurl);

		Log.i("url", "==" + apiurl);

		MyApplication.httpClient.post(apiurl, params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						try {
							String code = response.getString("code");
							// On "1" this screen is not finished; it stays under Activity_SetPd
							// until a FinishEvent arrives or the user goes back.
							if (code.equals("1")) {
								Intent intent = new Intent(Activity_FVericode.this,
										Activity_SetPd.class);
								intent.putExtra("mail", isEmailMode);
								intent.putExtra("phone", phone);
								intent.putExtra("yanzhengma", etVerifyCode
										.getText().toString().trim());
								startActivity(intent);
							} else {
								// Any other code shows the server's "message" text; if that key is
								// missing, the JSONException is only printed.
								SuperToastManager.makeToast(Activity_FVericode.this, response.getString("message"), 0).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable, errorResponse);
						SuperToastManager.makeToast(Activity_FVericode.this, "验证失败，请检查网络后重试", 0).show();
					}

				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initData; without it the bus would keep a reference to
		// the destroyed activity and keep delivering events to it.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void initData() {
		readIntentExtras();
		layoutSubmit = (RelativeLayout) this.findViewById(R.id.layoutSubmit);
		layoutBack = (RelativeLayout) this.findViewById(R.id.layoutBack);
		tvGetCode = (TextView) findViewById(R.id.tv_get_code);
		etVerifyCode = (EditText) findViewById(R.id.et_verify_code);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		// Phone mode keeps the layout's own title and button text.
		if (isEmailMode) {
			tvTitle.setText("邮箱找回");
			tvGetCode.setText("发送邮件验证码");
		}

		EventBus.getDefault().register(this);
	}

	private void readIntentExtras() {
		isEmailMode = getIntent().getBooleanExtra("mail", false);
		phone = getIntent().getStringExtra("phone");
	}

	@Override
	public void initListeners() {
		layoutBack.setOnClickListener(this);
		layoutSubmit.setOnClickListener(this);
		tvGetCode.setOnClickListener(this);
	}

	@Override
	public void initViews() {
		// initData calls findViewById, which finds these views only after this layout has been
		// set.
		setContentView(R.layout.new_activity_fvericode);
	}


	/**
	 * EventBus delivers posted FinishEvents here by the method name onEvent; only events whose
	 * finished is true close the screen.
	 */
	public void onEvent(FinishEvent e) {
		if (e.finished) {
			finish();
		}
	}
}
