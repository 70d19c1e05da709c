/*
 * Turns an amount given in intent extras into a payment. Confirm asks
 * PreparationModel2.generateOrders for an order, and onSuccess pays it through BCPay with Alipay
 * or WeChat. The SDK's callback then runs checkOrder, whose gateway reply sets the screen's result
 * and closes it. orderId carries the order between these steps, and amount, read once in initData,
 * feeds both the gateway and the SDK.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.loopj.android.http.RequestParams;

import java.math.BigDecimal;
import java.util.HashMap;

import cn.velsalin.BCPay;
import cn.velsalin.async.BCCallback;
import cn.velsalin.async.BCResult;

/**
 * Pays an amount through the payment SDK: top-up (caoZuoLeiXing 0), buying a market resource (1,
 * caoZuoId the resource) or publishing a bounty (2, caoZuoId the bounty). The gateway first makes
 * a business order, the SDK pays it, then the gateway says whether the order is paid. Result 1001
 * when it is, 1000 when not.
 */
public class Activity_Pay extends BaseActivity implements PreparationModel2.GenerateOrders {

	public static final int RESULT_PAID = 1001;
	public static final int RESULT_UNPAID = 1000;

	RelativeLayout backLayout;
	TextView subjectView;
	TextView amountView;
	RadioButton alipayButton;
	Button confirmButton;

	PreparationModel2 model = new PreparationModel2(1);
	/**
	 * Set in onSuccess and read by checkOrder. It is null until the gateway has made an order.
	 */
	String orderId;
	float amount;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_pay_market);
	}

	@Override
	public void initData() {
		backLayout = (RelativeLayout) findViewById(R.id.rl_pay_back);
		subjectView = (TextView) findViewById(R.id.tv_pay_subject);
		amountView = (TextView) findViewById(R.id.tv_pay_amount);
		alipayButton = (RadioButton) findViewById(R.id.rb_pay_alipay);
		confirmButton = (Button) findViewById(R.id.btn_pay_confirm);
		// total_fee wins, jinQian is the fallback, and 0 is used when neither extra is present.
		amount = getIntent().getFloatExtra("total_fee", getIntent().getFloatExtra("jinQian", 0));
		subjectView.setText(getIntent().getStringExtra("subject"));
		amountView.setText("￥" + amount);
		alipayButton.setChecked(true);
	}

	@Override
	public void initListeners() {
		backLayout.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == backLayout) {
			setResult(RESULT_UNPAID);
			finish();
		} else if (v == confirmButton) {
			// Disabled at once so a second tap cannot ask for a second order. Only a refused or
			// failed order turns it back on; a made order ends with the screen closing in
			// checkOrder.
			confirmButton.setEnabled(false);
			RequestParams params = new RequestParams();
			params.put("yongHuId", getIntent().getStringExtra("yongHuId"));
			params.put("caoZuoLeiXing", String.valueOf(getIntent().getIntExtra("caoZuoLeiXing", 0)));
			// A missing caoZuoId is left out of the request entirely rather than sent empty.
			if (getIntent().getStringExtra("caoZuoId") != null) {
				params.put("caoZuoId", getIntent().getStringExtra("caoZuoId"));
			}
			params.put("jinQian", String.valueOf(amount));
			params.put("miaoShu", getIntent().getStringExtra("miaoShu"));
			// "1" for the preselected Alipay, "2" for the other choice, which onSuccess pays
			// through the WeChat call.
			params.put("zhiFuFangShi", alipayButton.isChecked() ? "1" : "2");
			model.generateOrders(params, this);
		}
	}

	/** The order is made: pay it through the SDK, then ask the gateway whether it is paid. */
	@Override
	public void onSuccess(String json) {
		JSONObject reply = JSON.parseObject(json);
		// A refused order re-enables the button so the user can try again.
		if (!"1".equals(reply.getString("code"))) {
			confirmButton.setEnabled(true);
			SuperToastManager.makeToast(this, reply.getString("message")).show();
			return;
		}
		orderId = reply.getString("shangWuDingDanId");
		MyApplication.getInstance().setShengChengShangWuDingDan(orderId);
		// The SDK takes whole cents. Going through Float.toString keeps the decimal as shown, so
		// 12.34f becomes "12.34" and then 1234. intValue drops any fraction below a cent.
		String cents = new BigDecimal(Float.toString(amount)).multiply(new BigDecimal(100)).intValue() + "";
		BCCallback callback = new BCCallback() {
			@Override
			public void done(BCResult result) {
				// checkOrder runs on the UI thread whatever thread done is called on. It runs
				// whatever BCResult holds, so only the gateway's answer decides the result.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						checkOrder();
					}
				});
			}
		};
		String subject = getIntent().getStringExtra("subject");
		String body = getIntent().getStringExtra("body");
		if (alipayButton.isChecked()) {
			BCPay.getInstance(this).reqAliPaymentAsync("ALI_APP", orderId, subject, body, cents,
					new HashMap<String, String>(), callback);
		} else {
			// The WeChat call takes its arguments in another order than the Alipay one: subject,
			// cents, orderId, body.
			BCPay.getInstance(this).reqWXPaymentV3Async(subject, cents, orderId, body,
					new HashMap<String, String>(), callback);
		}
	}

	@Override
	public void onFailure(org.json.JSONObject response) {
		confirmButton.setEnabled(true);
		SuperToastManager.makeToast(this, "订单生成失败").show();
	}

	void checkOrder() {
		RequestParams params = new RequestParams();
		// Only the order id is sent, so it must already be set by onSuccess.
		params.put("shangWuDingDanId", orderId);
		model.checkOrderResult(params, new PreparationModel2.GenerateOrders() {
			@Override
			public void onSuccess(String json) {
				JSONObject reply = JSON.parseObject(json);
				if ("1".equals(reply.getString("code"))) {
					SuperToastManager.makeToast(Activity_Pay.this, "支付成功").show();
					setResult(RESULT_PAID);
				} else {
					SuperToastManager.makeToast(Activity_Pay.this, reply.getString("message")).show();
					setResult(RESULT_UNPAID);
				}
				// Every gateway reply, paid or not, ends the screen with a result set. A failed
				// request does the same below.
				finish();
			}

			@Override
			public void onFailure(org.json.JSONObject response) {
				SuperToastManager.makeToast(Activity_Pay.this, "支付失败").show();
				setResult(RESULT_UNPAID);
				finish();
			}
		});
	}
}
