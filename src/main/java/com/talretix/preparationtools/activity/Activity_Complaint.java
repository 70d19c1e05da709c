/*
 * Screen where the user writes a complaint about one resource, named by the "rid" intent extra,
 * and posts it to the market gateway. initData reads the id and finds the views. initListeners
 * then attaches this activity to the back and submit bars, so initData must run first.
 * Activity_Complaint$1 handles the server's reply.
 */
package com.talretix.preparationtools.activity;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.loopj.android.http.RequestParams;

/**
 * 投诉
 */
public class Activity_Complaint extends BaseActivity {

	private EditText commentInput;
	private String resourceId;
	private RelativeLayout rlBack;
	private RelativeLayout rlSubmit;
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.rl_back:
			finish();
			break;
		case R.id.rl_submit:
			submitComplaint(commentInput.getText().toString());
			break;
		}
	}
	
	//投诉
	private void submitComplaint(String comment){
		if(comment.length()==0){
			SuperToastManager.makeToast(this, "投诉内容不能为空", Toast.LENGTH_SHORT).show();
		}else{
			RequestParams params = new RequestParams();
			// Two form fields are sent, marketResourceId and comment; resourceId is null if the
			// "rid" extra was absent.
			params.put("marketResourceId", resourceId);
			params.put("comment", comment);
			MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/market_gateway/complaintToMarketResources", params, new Activity_Complaint$1(this));
		}
		
	}
	
	@Override
	public void initViews() {
		setContentView(R.layout.activity_complaint);
	}

	@Override
	public void initData() {
		readResourceId();
		rlBack = (RelativeLayout) findViewById(R.id.rl_back);
		rlSubmit = (RelativeLayout) findViewById(R.id.rl_submit);
		commentInput = (EditText) findViewById(R.id.et_sub_complaint);
	}
	
	public void hideKeyboard() {
		// peekDecorView returns null before the window's view exists; in that case there is no
		// window token and nothing to hide.
		View view = getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
	
	//取出投诉资源的id
	private void readResourceId(){
		resourceId = getIntent().getStringExtra("rid");
	}

	@Override
	public void initListeners() {
		rlBack.setOnClickListener(this);
		rlSubmit.setOnClickListener(this);
	}

}
