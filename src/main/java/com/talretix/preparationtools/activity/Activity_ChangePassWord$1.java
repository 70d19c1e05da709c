/*
 * Interprets the password-change reply from Activity_ChangePassWord.submitChange. Code "1" toasts
 * success, stores the new password under pwd in the loginstate preferences, encrypted by
 * AESEncryptor with MyApplication.seedKey, and closes the screen after 1500 ms through
 * finishDelayed. Code "-3" reports a wrong current password, and any other code reports a general
 * failure. A reply without a code only prints the JSONException.
 */
package com.talretix.preparationtools.activity;

import android.content.SharedPreferences;

import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.utils.AESEncryptor;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class Activity_ChangePassWord$1 extends JsonHttpResponseHandler{
	final Activity_ChangePassWord activity;

	Activity_ChangePassWord$1(Activity_ChangePassWord activity)
	{
		super();
		this.activity = activity;
	}
	@Override
	public void onSuccess(int i, Header aheader[], JSONObject jsonobject){
		try
		{
			if(jsonobject.getString("code").equals("1"))
			{
				SuperToastManager.makeToast(activity, "修改密码成功", 0).show();
				/*修改密码成功后，修改sharepreference*/
				SharedPreferences.Editor editor = activity.getSharedPreferences("loginstate", 0).edit();
				// If encryption throws, the stored pwd stays as it was, but the screen still
				// closes below.
				try
				{
					editor.putString("pwd", AESEncryptor.encrypt(MyApplication.seedKey,activity.newPassword)).commit();
				} catch (Exception e)
				{
					e.printStackTrace();
				}

				activity.finishDelayed(1500);
			} else
			if(jsonobject.getString("code").equals("-3"))
			{
				SuperToastManager.makeToast(activity, "原密码错误", 0).show();
			} else
			{
				SuperToastManager.makeToast(activity, "修改密码失败", 0).show();
			}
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
