/*
 * Shows a local HTML agreement page in a WebView, under a title taken from string resources.
 * initViews sets the layout and injects the views, which initData then needs to load the asset.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talretix.preparationtools.R;

public class Activity_Protocol extends BaseActivity {

	RelativeLayout backLayout;
	TextView titleText; 
	WebView protocolWebView;
	
	/**
	 * Bound to the back layout's click by the view injector.
	 */
	public void back(){
		finish();
	}
	
	@Override
	public void initData() {
			
		protocolWebView.loadUrl("file:///android_asset/protocol.html");
	}

	@Override
	public void initListeners() {
		
	}

	@Override
	public void initViews() {
		
		setContentView(R.layout.activity_protocol);
		ButterKnife.inject(this);
		titleText.setText(getResources().getString(R.string.productitemdetail));
		
		
	}

	@Override
	public void onClick(View v) {
		
	}

}
