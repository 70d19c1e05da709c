/*
 * Collects feedback text of at most 200 characters with a live count, and posts it with the stored
 * user id and source "0" to the feedback endpoint. Empty text is refused with a toast before any
 * request, and the keyboard is hidden before submitting. A "1" code shows success and closes the
 * page; any other code, or a failure with a JSON body, shows a failure toast and keeps the page
 * open.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import in.srain.cube.util.CLog;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */
public class Activity_Advice extends BaseActivity implements TextWatcher {

	private RelativeLayout backLayout;
	private RelativeLayout submitLayout;
	private EditText feedbackEdit;
	private TextView countView;

	String userId;

	private int initialCount = 0;
	/**
	 * The cap is enforced by truncating in afterTextChanged, not by an input filter.
	 */
	private int maxLength = 200;
	private CharSequence latestText;
	private int selectionStart;
	private int selectionEnd;
	private String feedbackContent;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.adviceBackLayout:
			finish();
			break;
		case R.id.submitLayout:
			feedbackContent = feedbackEdit.getText().toString();
			if (feedbackContent.length() == 0) {
				SuperToastManager.makeToast(Activity_Advice.this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
				return;
			}
			hideKeyboard();
			submitFeedback(feedbackContent);
			break;
		default:
			break;
		}
	}

	/**
	 * 提交反馈内容
	 * @param content
	 */
	private void submitFeedback(final String content) {

		RequestParams params = new RequestParams();
		params.put("yongHuId", userId);
		params.put("fanKuiNeiRong", content);
		// The source field is always sent as "0" from this page.
		params.put("fanKuiLaiYuan", "0");

		Log.i("test","http://203.0.113.10:8080/marketGateway/yiJianFanKui" + "?" + params.toString());

		MyApplication.httpClient.post(
				"http://203.0.113.10:8080/marketGateway/yiJianFanKui",params,
				new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						System.out.println("zuo----------" + userId + "   " +content + "   " + response.toString());
						try {
							// getString throws JSONException when "code" is missing; the exception
							// is caught and printed, so no toast appears.
							if (response.getString("code").equals("1")) {// 反馈成功
								SuperToastManager.makeToast(Activity_Advice.this, "反馈成功", Toast.LENGTH_SHORT).show();
								finish();
							}else {
								SuperToastManager.makeToast(Activity_Advice.this, "反馈失败", Toast.LENGTH_SHORT).show();
								
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						SuperToastManager.makeToast(Activity_Advice.this, "反馈失败", Toast.LENGTH_SHORT).show();
					}

				});

	}

	@Override
	public void initData() {
		backLayout = (RelativeLayout) findViewById(R.id.adviceBackLayout);
		feedbackEdit = (EditText) findViewById(R.id.feedbackEdit);
		feedbackEdit.addTextChangedListener(this);
		countView = (TextView) findViewById(R.id.countView);
		submitLayout = (RelativeLayout) findViewById(R.id.submitLayout);

	}
	
	
	public void hideKeyboard() {
		// peekDecorView returns null when the window has no decor yet, and then nothing is hidden.
		View view = getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	@Override
	public void initListeners() {
		backLayout.setOnClickListener(this);
		submitLayout.setOnClickListener(this);
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_advice);

		// Read in initViews and empty when no id is stored; it is sent as yongHuId on submit.
		userId = getSharedPreferences("loginstate", Context.MODE_PRIVATE)
				.getString("userId", "");

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		latestText = s;
	}

	@Override
	public void afterTextChanged(Editable s) {

		countView.setText(s.length() + "");

		CLog.d(simpleName, "selectionStart=" + selectionStart
				+ ",selectionEnd=" + selectionEnd);

		// The listener is removed while s is edited and reset, so setText below does not call
		// afterTextChanged again; it is added back at the end.
		feedbackEdit.removeTextChangedListener(this);

		// Example: pasting to reach 215 characters shows the toast, deletes positions 200 to 215
		// leaving 200, moves the cursor to the end, and the count shows 200.
		if (feedbackEdit.getText().length() > maxLength) {
			SuperToastManager.makeToast(Activity_Advice.this, "字数已达限制",
					Toast.LENGTH_LONG).show();
			s.delete(maxLength,
					feedbackEdit.getText().length());

			feedbackEdit.setText(s);

			// Resetting the text moves the cursor, so it is put back at the end of the truncated
			// text.
			feedbackEdit.setSelection(s.length());
		}

		countView.setText(s.length() + "");
		feedbackEdit.addTextChangedListener(this);

	}

}
