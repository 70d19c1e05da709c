package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.loopj.android.http.RequestParams;

/**
 * 消息
 * 
 */
public class Activity_Notifi extends BaseActivity {

	private RelativeLayout backLayout;
	private RelativeLayout xuanShangLayout;
	private RelativeLayout resourceLayout;
	private RelativeLayout bidingLayout;
	private RelativeLayout systemNotifLayout;
	
	private RelativeLayout resourceNoticeLayout;
	private RelativeLayout xuanShangNoticeLayout;
	private RelativeLayout bidingNoticeLayout;

	private TextView bidingNoticeText;
	private TextView xuanShangNoticeText;

	private TextView resourceNoticeText;
	
	private int resourceNoticeCount;
	private int xuanShangNoticeCount;
	private int bidingNoticeCount;

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.layout_notifi_back:
			finish();
			break;
		case R.id.layout_notifi_resource:
			//资源更新
			intent = new Intent(this, Activity_Comment.class);
			intent.putExtra("key", "resource");
			startActivity(intent);
			break;
		case R.id.layout_notifi_xuanshang:
			//悬赏消息更新
			intent = new Intent(this, Activity_Comment.class);
			intent.putExtra("key", "xuanshang");
			startActivity(intent);
			break;
		case R.id.layout_notifi_biding:
			//竞标消息更新
			intent = new Intent(this, Activity_Comment.class);
			intent.putExtra("key", "biding");
			startActivity(intent);
			break;
		case R.id.layout_notifi_system:
			intent = new Intent(this, Activity_SystemNotif.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void initData() {
		loadIntentExtras();
		
		backLayout = (RelativeLayout) findViewById(R.id.layout_notifi_back);
		xuanShangLayout = (RelativeLayout) findViewById(R.id.layout_notifi_xuanshang);
		bidingLayout = (RelativeLayout) findViewById(R.id.layout_notifi_biding);
		resourceLayout = (RelativeLayout) findViewById(R.id.layout_notifi_resource);
		systemNotifLayout = (RelativeLayout) findViewById(R.id.layout_notifi_system);
		
		
		resourceNoticeLayout = (RelativeLayout) findViewById(R.id.layout_notifi_notice_resource);
		xuanShangNoticeLayout = (RelativeLayout) findViewById(R.id.layout_notifi_notice_xuanshang);
		bidingNoticeLayout = (RelativeLayout) findViewById(R.id.layout_notifi_notice_biding);
		
		bidingNoticeText = (TextView) findViewById(R.id.tv_notifi_notice_biding);
		xuanShangNoticeText = (TextView) findViewById(R.id.tv_notifi_notice_xuanshang);
		resourceNoticeText = (TextView) findViewById(R.id.tv_notifi_notice_resource);
		
		if(resourceNoticeCount>0){
			resourceNoticeLayout.setVisibility(View.VISIBLE);
			resourceNoticeText.setText(""+resourceNoticeCount);
		}
		if(xuanShangNoticeCount>0){
			xuanShangNoticeLayout.setVisibility(View.VISIBLE);
			xuanShangNoticeText.setText(""+xuanShangNoticeCount);
		}
		if(bidingNoticeCount>0){
			bidingNoticeLayout.setVisibility(View.VISIBLE);
			bidingNoticeText.setText(""+bidingNoticeCount);
		}
		prepareParams();
	}
	
	private void prepareParams() {
		RequestParams params = new RequestParams();

	}

	private void loadIntentExtras() {
		resourceNoticeCount = getIntent().getIntExtra("i1", 0);
		xuanShangNoticeCount = getIntent().getIntExtra("i2", 0);
		bidingNoticeCount = getIntent().getIntExtra("i3", 0);
		
	}

	@Override
	public void initListeners() {
		backLayout.setOnClickListener(this);
		bidingLayout.setOnClickListener(this);
		xuanShangLayout.setOnClickListener(this);
		resourceLayout.setOnClickListener(this);
		systemNotifLayout.setOnClickListener(this);
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_notifi);
	}

}
