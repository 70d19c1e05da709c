/*
 * Shows an about page: a back control that finishes the activity, plus a title and content fetched
 * from a server endpoint. initViews sets the layout, initData finds the views and starts the
 * request, and initListeners wires the back control. Finding views needs the layout and wiring
 * needs rlBack, so they must run in that order.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;

public class Activity_AboutUs extends BaseActivity {
	private RelativeLayout rlBack; // 返回
	TextView tvTitle;
	TextView tvContent;

	/**
	 * Written by the response handler, which then displays them.
	 */
	String biaoTi;
	String neiRong;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	public void initData() {
		rlBack = (RelativeLayout) findViewById(R.id.rl_back);
		tvContent = (TextView) findViewById(R.id.tv_content);
		tvTitle = (TextView) findViewById(R.id.tv_title_wm);
		getdata();
	}

	private void getdata() {
		// The response handler writes into tvTitle and tvContent, so both must be found before
		// this request starts.
		MyApplication.httpClient.get("http://203.0.113.10:8080/marketGateway/guanYuWoMen",
				new Activity_AboutUs$1(this));
	}

	@Override
	public void initListeners() {
		rlBack.setOnClickListener(this);

	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_about_us);
	}

}
