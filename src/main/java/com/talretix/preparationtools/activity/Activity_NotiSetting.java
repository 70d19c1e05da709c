package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.NotifyInFo;
import com.talretix.preparationtools.utils.Dictionary;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息设置
 * 
 */
public class Activity_NotiSetting extends BaseActivity {

	private RelativeLayout backLayout;
	private RelativeLayout resourceSettingLayout;
	ImageView jingBiaoSwitch;
	ImageView xuanShangSwitch;
	boolean xuanShangOn;
	boolean jingBiaoOn;
	
	private String userId;
	
	TextView resourceNameText;
	int ziYuanSetting;
	int xuanShangSetting;
	int jingBiaoSetting;
	
	String selectedResourceName;
	
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.layout_noti_back:
			finish();
			break;
		case R.id.layout_noti_resource_setting:
			//资源消息更新设置
			intent = new Intent(this, Activity_Res.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.iv_noti_xuanshang_switch:
			if(xuanShangOn){
				//点击之前状态就是开
				updateNotifySetting(2, 2, 0);
			}else{
				updateNotifySetting(2, 2, 1);
			}
			break;
		case R.id.iv_noti_jingbiao_switch:
			if(jingBiaoOn){
				//点击之前状态就是开
				updateNotifySetting(1, 3, 0);
			}else{
				updateNotifySetting(1, 3, 1);
			}
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(data!=null){
			selectedResourceName = data.getStringExtra("message");
			//这里的code 是程序中字典里的keyCode，因为要转换成接口所需的值
			updateNotifySetting(3, 1, Dictionary.getNoticeCode(selectedResourceName));
		}
	}
	
	private void loadUserId(){
		SharedPreferences sp = getSharedPreferences("loginstate", 0);
		userId = sp.getString("userId", "");
	}
	
	/**
	 * 
	 * @param i 1:竞标，2：悬赏，3：资源
	 */
	private void updateNotifySetting(final int i, int sheZhiDuiXiang, int sheZhi){
		RequestParams params = new RequestParams();
		params.put("yongHuId", userId);//用户id	
		//设置对象 (1：资源  2：悬赏  3：竞标)
		params.put("sheZhiDuiXiang", sheZhiDuiXiang);
		//0：关闭通知 1：开启通知  资源：字典中对应的编码
		params.put("sheZhiZhi", sheZhi);
		
		System.out.println("urlhttp://203.0.113.10:8080/marketGateway/tongZhiSheZhi?"+params.toString());
		MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/tongZhiSheZhi",params,new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				System.out.println("zuo++++++++++++"+response.toString());

				if(response.has("code")){
					String code;
					try {
						code = response.getString("code");
						if(i==1 && code.equals("1")){
							//jingbiao
							if(jingBiaoOn){
								//之前是开
								jingBiaoSwitch.setImageResource(R.drawable.switch_off);
								jingBiaoOn = false;
							}else{
								jingBiaoSwitch.setImageResource(R.drawable.switch_on);
								jingBiaoOn = true;
							}
						}
						if(i==2 && code.equals("1")){
							//xuanshang
							if(xuanShangOn){
								xuanShangSwitch.setImageResource(R.drawable.switch_off);
								xuanShangOn = false;
							}else{
								xuanShangSwitch.setImageResource(R.drawable.switch_on);
								xuanShangOn = true;
							}
						}
						if(i==3 && code.equals("1")){
							//resource
							resourceNameText.setText(selectedResourceName);
							
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
				
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, e, errorResponse);
			}
			
		});
	}


	@Override
	public void initData() {
		
		loadUserId();
		backLayout = (RelativeLayout) findViewById(R.id.layout_noti_back);
		resourceSettingLayout = (RelativeLayout) findViewById(R.id.layout_noti_resource_setting);
		
		jingBiaoSwitch = (ImageView) findViewById(R.id.iv_noti_jingbiao_switch);
		xuanShangSwitch = (ImageView) findViewById(R.id.iv_noti_xuanshang_switch);
		resourceNameText = (TextView) findViewById(R.id.tv_noti_resource_name);
		
	}

	@Override
	public void initListeners() {
		backLayout.setOnClickListener(this);
		resourceSettingLayout.setOnClickListener(this);
		jingBiaoSwitch.setOnClickListener(this);
		xuanShangSwitch.setOnClickListener(this);
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_noti_setting);
	}


	@Override
	protected void onResume() {
		super.onResume();
		getDefaulValue();
	}
	
	/**
	 * 获取默认数据
	 */
	private void getDefaulValue(){
		RequestParams params = new RequestParams();
		params.put("yongHuId", userId);
		Log.v("url", "notify url = http://203.0.113.10:8080/marketGateway/huoQuTongZhiSheZhi?"+params.toString());
		
		MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/huoQuTongZhiSheZhi", params,new JsonHttpResponseHandler(){

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					System.out.println("kankan = "+response.toString());
					if(response.getString("code").equals("1")){
						//获取成功
						
						NotifyInFo respInfo = JSON.parseObject(response.toString(), NotifyInFo.class);
						if(respInfo==null || respInfo.getList()==null || respInfo.getList().isEmpty()){
							Log.i("test", "获取失败");
							return;
						}
						ziYuanSetting = respInfo.getList().get(0).getZiYuanTongShiSheZhi();
						xuanShangSetting = respInfo.getList().get(0).getXuanShangTongZhiSheZhi();
						jingBiaoSetting = respInfo.getList().get(0).getJingBiaoTongZhiSheZhi();
						
						if(xuanShangSetting==0){
							xuanShangSwitch.setImageResource(R.drawable.switch_off);
							xuanShangOn = false;
						}else{
							xuanShangSwitch.setImageResource(R.drawable.switch_on);
							xuanShangOn = true;
						}
						if(jingBiaoSetting==0){
							jingBiaoSwitch.setImageResource(R.drawable.switch_off);
							jingBiaoOn = false;
						}else{
							jingBiaoSwitch.setImageResource(R.drawable.switch_on);
							jingBiaoOn = true;
						}
						
						resourceNameText.setText(Dictionary.getNoticeName(ziYuanSetting));
					}else{
						Log.i("test", "获取失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}
			
		});
	}
}
