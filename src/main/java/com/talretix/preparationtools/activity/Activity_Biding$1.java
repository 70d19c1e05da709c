/*
 * Handles the JSON reply to a bid posted by Activity_Biding.submitBid. When the code field reads
 * "1", it shows a success toast, returns result code 100 with an empty Intent to the caller and
 * finishes the activity. Any other code shows the server's message field. A missing code, or a
 * missing message when the bid fails, only prints the JSONException, and onFailure adds nothing to
 * the superclass.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;

import com.talretix.preparationtools.utils.SuperToastManager;
import com.loopj.android.http.JsonHttpResponseHandler;

import in.srain.cube.util.CLog;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class Activity_Biding$1 extends JsonHttpResponseHandler {
	final Activity_Biding activity;

	Activity_Biding$1(Activity_Biding activity)
	{
		super();
		this.activity = activity;
	}
	@Override
	public void onSuccess(int i, Header aheader[], JSONObject jsonobject)
	{
		super.onSuccess(i, aheader, jsonobject);
		CLog.d(activity.simpleName, jsonobject.toString());
		try
		{
			if(jsonobject.getString("code").equals("1"))
			{
				SuperToastManager.makeToast(activity, "竞标成功", 0).show();
				Intent intent = new Intent();
				activity.setResult(100, intent);
				activity.finish();
			} else
			{
				SuperToastManager.makeToast(activity, jsonobject.getString("message"), 0).show();
			}
			return;
		}
		catch(JSONException jsonexception)
		{
			jsonexception.printStackTrace();
		}
	}

	@Override
	public void onFailure(int i, Header aheader[], Throwable throwable, JSONObject jsonobject)
	{
		super.onFailure(i, aheader, throwable, jsonobject);
	}
}
