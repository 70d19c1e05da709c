/*
 * Callback for the binding request sent by Activity_Change_Email.bindEmail. A code of "1" hides
 * the progress dialog, shows the server message, returns RESULT_OK with the address under the
 * NewEmail extra and finishes. Any other code shows the message and keeps the screen open. onError
 * and onFailed log which path ran, hide the dialog and show one failure toast.
 */
package com.talretix.preparationtools.activity;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.utils.FileUploadCallBack;
import com.talretix.preparationtools.utils.SuperToastManager;

import in.srain.cube.util.CLog;

import org.apache.http.client.CookieStore;

class Activity_Change_Email$2 extends FileUploadCallBack{

	final Activity_Change_Email activity;
	
	
	@Override
	public void onSuccess(CookieStore cookieStore, String response) {
		CLog.d(activity.simpleName, response);
		BaseEntity entity= JSON.parseObject(response, BaseEntity.class);
		if(entity.getCode().equals("1")){
			activity.dialogHelper.dismissProgress();
			SuperToastManager.makeToast(activity, entity.getMessage(),1).show();

			// The address is read from the field when the reply arrives, and is trimmed as it was
			// in the request.
			Intent intent=new Intent().putExtra("NewEmail", activity.etPhone.getText().toString().trim());
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
		else{
			activity.dialogHelper.dismissProgress();
			SuperToastManager.makeToast(activity, entity.getMessage(),1).show();
		}
	}

	@Override
	public void onError(int statusCode, Exception e) {
		CLog.d(activity.simpleName, "onError");
		activity.dialogHelper.dismissProgress();
		SuperToastManager.makeToast(activity, "绑定失败", 1).show();
	}
	@Override
	public void onFailed(int statusCode) {
		CLog.d(activity.simpleName, "onFailed");
		activity.dialogHelper.dismissProgress();
		SuperToastManager.makeToast(activity, "绑定失败", 1).show();
	}


	Activity_Change_Email$2(Activity_Change_Email activity){
		super();
		this.activity=activity;
	}

}
