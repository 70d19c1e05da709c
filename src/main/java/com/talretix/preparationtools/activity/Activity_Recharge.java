/*
 * Validates a typed top-up amount, launches Activity_Pay for a result with request code 401, and
 * maps the payment outcome to this screen's own result code, 200 or 201. Outcomes arrive both
 * through onActivityResult and through WXPayEvent posted on EventBus. Registration for those
 * events happens in initData and ends in onDestroy.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.event.WXPayEvent;
import com.talretix.preparationtools.utils.SuperToastManager;

import de.greenrobot.event.EventBus;

public class Activity_Recharge extends BaseActivity {

	private RelativeLayout backLayout, confirmLayout;
	EditText amountInput;

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.back_layout_activity_recharge:

			finish();
			break;
		case R.id.confirm_layout:
			if (TextUtils.isEmpty(amountInput.getText().toString())) {
				SuperToastManager.makeToast(Activity_Recharge.this, "请输入充值金额").show();
				return;
			}
			// A leading dot such as ".5" is refused here, although Float.parseFloat would read it
			// as 0.5.
			if (amountInput.getText().toString().trim().startsWith(".")) {

				SuperToastManager.makeToast(Activity_Recharge.this, "充值金额不正确", 1).show();
				return;
			}
			float total;
			try {
				total = Float.parseFloat(amountInput.getText().toString());
			} catch (NumberFormatException e) {
				SuperToastManager.makeToast(Activity_Recharge.this, "充值金额不正确", 1).show();
				return;
			}
			// Rejects anything below 0.01: "0.005" and "0" fail, while "12.5" passes and is sent
			// as the float 12.5.
			if (0.01f > total) {
				SuperToastManager.makeToast(Activity_Recharge.this, "充值金额不正确", 1).show();
				return;
			}

			Intent intent = new Intent(Activity_Recharge.this,
					Activity_Pay.class);

			intent.putExtra("yongHuId", MyApplication.getInstance().getUser_2()
					.getYongHuId());
			intent.putExtra("caoZuoLeiXing", 0);

			// The same amount goes under both jinQian and total_fee.
			intent.putExtra("jinQian", total);
			intent.putExtra("total_fee", total);
			intent.putExtra("miaoShu", "示例账户充值");

			intent.putExtra("subject", "示例账户充值");
			intent.putExtra("body", "示例账户充值");

			startActivityForResult(intent, 401);

			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// From the payment screen, 1001 becomes result 200 and 1000 becomes 201, and both close
		// this screen; any other code leaves it open with no result set.
		if (requestCode == 401) {

			if (resultCode == 1001) {

				setResult(200);
				finish();
			} else if (resultCode == 1000) {

				setResult(201);
				finish();
			}

		}
	}

	public void onEvent(WXPayEvent wxPay) {

		// Only events with payFailed set are handled. errorCode picks the toast: code 1 finishes
		// with 200, while -1 to -3 set 201 but keep the screen open.
		if (wxPay.payFailed) {

			switch (wxPay.errorCode) {

			case 1:

				SuperToastManager.makeToast(Activity_Recharge.this, "充值成功").show();

				setResult(200);
				finish();
				break;
			case -1:

				SuperToastManager.makeToast(Activity_Recharge.this, "系统错误").show();
				setResult(201);
				break;
			case -2:

				SuperToastManager.makeToast(Activity_Recharge.this, "充值失败").show();
				setResult(201);
				break;
			case -3:

				SuperToastManager.makeToast(Activity_Recharge.this, "商务订单不存在").show();
				setResult(201);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void initData() {

		backLayout = (RelativeLayout) findViewById(R.id.back_layout_activity_recharge);
		confirmLayout = (RelativeLayout) findViewById(R.id.confirm_layout);
		amountInput = (EditText) findViewById(R.id.et_rec_amount);

		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void initListeners() {

		backLayout.setOnClickListener(this);
		confirmLayout.setOnClickListener(this);
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_recharge_amount);
	}

}
