/*
 * Lets the user choose Alipay or WeChat Pay for a charge passed in by Intent, then starts the
 * chosen async payment through BCPay. The two rows act as a radio pair: a tap swaps their images
 * and records the choice in flag. The confirm button then calls the matching pay method, or shows
 * a toast if nothing has been picked yet.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.velsalin.BCPay;
import cn.velsalin.BCUtil;
import cn.velsalin.async.BCCallback;
import cn.velsalin.async.BCResult;

import com.talretix.preparationtools.parent.R;
import com.talretix.preparationtools.utils.SuperToastManager;

import java.util.HashMap;
import java.util.Map;

public class Activity_SelectCharge extends BaseActivity{
	/**
	 * 0 means no choice yet, 1 means Alipay and 2 means WeChat Pay; only the two row clicks change
	 * it.
	 */
	private int flag=0;
	private RelativeLayout rl_back_chage;
	private RelativeLayout rl_surere;
	private RelativeLayout rl_weixin;
	private RelativeLayout rl_zhifubao;
	private ImageView im_zhifubaosele;
	private ImageView im_weixinsele;
	private String fee;
	private String subject;
	private String body;
	@Override
	public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rl_back_chage://返回监听
				finish();//结束当前界面
				break;
			case R.id.rl_zhifubao:
				// The two images are always set as opposites, so only one row ever looks selected.
				im_weixinsele.setImageResource(R.drawable.btn_select_green_small);
				im_zhifubaosele.setImageResource(R.drawable.btn_select_green_small2);
				flag=1;
				break;
			case R.id.rl_weixin:
				im_weixinsele.setImageResource(R.drawable.btn_select_green_small2);
				im_zhifubaosele.setImageResource(R.drawable.btn_select_green_small);
				flag=2;
				break;
			case R.id.rl_surere:
				if(flag==1){
					PayZhiFuBao();
					//充值支付宝
				}else if(flag==2){
					//充值微信
					PayWeiXin();
				}else{
					SuperToastManager.makeToast(this, "请选择支付方式", 0).show();
				}
				break;
			}
	}
	
	private void PayZhiFuBao() {
	        Map<String, String> mapOptional = new HashMap<String, String>();
	        // Each call makes a fresh order number from a random UUID with its dashes removed, so
	        // every tap becomes a new order.
	        BCPay.getInstance(this).reqAliPaymentAsync(
	        		"test",
	        		BCUtil.generateRandomUUID().replace("-", ""), // 订单流水号
	        		subject,
	        		body,
	        		fee, // 订单金额(分)
	        		mapOptional,
	        		new BCCallback() {
	            @Override
	            public void done(BCResult bcResult) {

	            }
	        });
		
	}

	private void PayWeiXin(){

		Map<String, String> mapOptional = new HashMap<String, String>();
		String optionalKey = "android_optional_key";
		String optionalValue = "android_optional_value";
		// On failure the method returns silently, with no request and no message.
		if (!BCUtil.isValidIdentifier(optionalKey) || !BCUtil.isValidIdentifier(optionalValue)) {
			return;
		}
		mapOptional.put(optionalKey, optionalValue);
		
		// The optional map carries exactly one key-value pair into the request.
		BCPay.getInstance(this).reqWXPaymentV3Async(
				body, // 订单标题
				fee, // 订单金额(分)
				BCUtil.generateRandomUUID().replace("-", ""), // 订单流水号
				"VelsaLin-Android",             // 自定义当前订单的描述
				mapOptional, // 附加信息
				new BCCallback() {

					@Override
					public void done(final BCResult bcResult) {
						// Only the message is printed; the outcome is not shown on screen.
						System.out.println("微信支付:"+bcResult.getMsgInfo());
					}
				});
	}

	@Override
	public void initViews() {
		setContentView();
		rl_back_chage=(RelativeLayout) findViewById(R.id.rl_back_chage);
		rl_surere=(RelativeLayout) findViewById(R.id.rl_surere);
		rl_weixin=(RelativeLayout) findViewById(R.id.rl_weixin);
		rl_zhifubao=(RelativeLayout) findViewById(R.id.rl_zhifubao);
		im_zhifubaosele=(ImageView) findViewById(R.id.im_zhifubaosele);
		im_weixinsele=(ImageView) findViewById(R.id.im_weixinsele);
		// The Intent amount is multiplied by 100 to give the amount in 分, e.g. 5 becomes "500"; a
		// missing extra gives "0".
		fee=getIntent().getIntExtra("total_fee", 0)*100+"";
		subject=getIntent().getStringExtra("subject");
		body=getIntent().getStringExtra("body");
	}
	@Override
	public void initData() {
			
	}
	@Override
	public void initListeners() {
		// All four views share this activity's onClick, which tells them apart by view id.
		rl_back_chage.setOnClickListener(this);
		rl_surere.setOnClickListener(this);
		rl_weixin.setOnClickListener(this);
		rl_zhifubao.setOnClickListener(this);
	}
	private void setContentView() {
		setContentView(R.layout.activity_sech);
	}

}
