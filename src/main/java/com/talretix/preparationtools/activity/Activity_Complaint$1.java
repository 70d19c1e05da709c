/*
 * Response handler for a complaint submission. It reads the server's code field: "1" hides the
 * keyboard, shows a success toast and closes the screen, and "-2", "-3" and "-4" each show their
 * own message.
 */
package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.utils.SuperToastManager;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class Activity_Complaint$1 extends JsonHttpResponseHandler {

	final Activity_Complaint activity;

	Activity_Complaint$1(Activity_Complaint activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		try {
			String code = response.getString("code");
			// Any other code, or a response without a code field (caught below), leaves the screen
			// open with no message.
			if (code.equals("1")) {
				activity.hideKeyboard();
				// A duration of 0 is the value of Toast.LENGTH_SHORT, the same duration the
				// activity passes for its own empty-input check.
				SuperToastManager.makeToast(activity, "投诉成功",
						0).show();
				activity.finish();
			} else if (code.equals("-2"))
				SuperToastManager.makeToast(activity,
						"该资源已经不存在", 0).show();
			else if (code.equals("-3"))
				SuperToastManager.makeToast(activity,
						"投诉内容不能为空", 0).show();
			else if (code.equals("-4"))
				SuperToastManager.makeToast(activity, "投诉失败",
						0).show();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A network or HTTP failure shows the user a failure message.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
		super.onFailure(statusCode, headers, throwable, response);
		SuperToastManager.makeToast(activity, "投诉失败", 0).show();
	}
}
