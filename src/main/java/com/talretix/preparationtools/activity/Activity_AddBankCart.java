/*
 * Screen for adding a bank card: it lays out the form, binds its widgets through ButterKnife, and
 * reads the logged-in user id from the loginstate preferences. Tapping next checks holder name,
 * card type and card number in that order and stops with a toast at the first failure. It then
 * posts the user id and the three form values to the server, and the reply handler closes the
 * screen on success.
 */
package com.talretix.preparationtools.activity;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.utils.RegularUtil;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.loopj.android.http.RequestParams;

public class Activity_AddBankCart extends BaseActivity {

	ImageView iv_cancle;

	Button btn_add_bank_cart;

	EditText et_user;

	EditText et_accout;

	TextView tv_next;

	TextView tv_center;

	TextView et_type_bank_card;

	private String loginUserId;
	
	@Override
	public void initViews() {
		setContentView(R.layout.activity_add_bank_cart);
		// Must follow setContentView, since the injector finds its views in the layout that has
		// just been set.
		ButterKnife.inject(this);
		tv_center.setText("添加银行卡");
	}

	@Override
	public void initData() {
		SharedPreferences sharedPreferences = getSharedPreferences("loginstate",
				MODE_PRIVATE);
		// Falls back to an empty string when no user id has been saved, and that value is sent
		// unchanged as yongHuId.
		loginUserId = sharedPreferences.getString("userId","");
		
		// INVISIBLE hides the add button but keeps its space in the layout, unlike GONE.
		btn_add_bank_cart.setVisibility(View.INVISIBLE);
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Bound by the injector to clicks on iv_cancle.
	 */
	public void cancle() {
		finish();
	}

	/**
	 * 添加银行卡
	 */
	public void next() {

		String accout = et_accout.getText().toString().trim();
		String user = et_user.getText().toString().trim();
		String type = et_type_bank_card.getText().toString().trim();

		
		if (user.isEmpty()) {
			SuperToastManager.makeToast(Activity_AddBankCart.this, "请输入持卡人", Toast.LENGTH_SHORT).show();
			return;
		}
		else  if (type.isEmpty()) {
			SuperToastManager.makeToast(Activity_AddBankCart.this, "请输入银行卡类型", Toast.LENGTH_SHORT).show();
			return;
		}
		else  if (accout.isEmpty()) {
			SuperToastManager.makeToast(Activity_AddBankCart.this, "请输入卡号", Toast.LENGTH_SHORT).show();
			return;
		}
		else  if(!RegularUtil.isBankCardNumber(et_accout.getText().toString().trim())){
			SuperToastManager.makeToast(Activity_AddBankCart.this, "请输入正确的卡号", Toast.LENGTH_SHORT).show();
			return;
		}

		submitBankCart();
	}

	private void submitBankCart() {

		String user = et_user.getText().toString().trim();
		String accout = et_accout.getText().toString().trim();

		if (user.isEmpty() || accout.isEmpty()) {
			SuperToastManager.makeToast(Activity_AddBankCart.this, "用户或者账户为空", Toast.LENGTH_SHORT).show();
			return;
		}
		RequestParams params = new RequestParams();
		params.put("yongHuId", loginUserId);
		params.put("yingHangKaHao", et_accout.getText().toString().trim());
		params.put("huMing", et_user.getText().toString().trim());
		params.put("yingHangKaLeiXing", et_type_bank_card.getText().toString().trim());
		
		String url = "http://203.0.113.10:8080/marketGateway/tianJiaYingHangKa";
		Log.i("url", "tee  " + url);

		// The post runs asynchronously, so this method returns at once and Activity_AddBankCart$1
		// handles the reply when it arrives.
		MyApplication.httpClient.post(url, params,
				new Activity_AddBankCart$1(this));
	}

}
