/*
 * Callback for the code request sent by Activity_Change_Email.sendVerifyCode. A parsed code of "1"
 * keeps the returned CookieStore in the activity, starts the countdown, hides the progress dialog
 * and confirms the send. Any other code shows the server message. onError and onFailed both hide
 * the dialog and show one failure toast, and onResponse does nothing.
 */
package com.talretix.preparationtools.activity;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.utils.FileUploadCallBack;
import com.talretix.preparationtools.utils.SuperToastManager;

import in.srain.cube.util.CLog;

import org.apache.http.client.CookieStore;

class Activity_Change_Email$1 extends FileUploadCallBack {

	final Activity_Change_Email activity;
	@Override
	public void onError(int statusCode, Exception e) {
		activity.dialogHelper.dismissProgress();
		SuperToastManager.makeToast(activity, "验证码获取失败", 1).show();
	}

	@Override
	public void onFailed(int statusCode) {
		activity.dialogHelper.dismissProgress();
		SuperToastManager.makeToast(activity, "验证码获取失败", 1).show();
	}

	@Override
	public void onResponse(String response) {}

	@Override
	public void onSuccess(CookieStore cookieStore, String response) {
		CLog.d(activity.simpleName, response);
		BaseEntity entity= JSON.parseObject(response, BaseEntity.class);
		if(entity.getCode().equals("1")){
			// Setting cookieStore is what lets ok go ahead, and bindEmail sends these cookies
			// along with the code.
			activity.cookieStore = cookieStore;
			activity.timeCount.start();
			activity.dialogHelper.dismissProgress();
			SuperToastManager.makeToast(activity,"验证码已发送，请注意查收" ,1).show();
		}
		else{
			activity.dialogHelper.dismissProgress();
			SuperToastManager.makeToast(activity, entity.getMessage(),1).show();
		}
	}

	Activity_Change_Email$1( Activity_Change_Email activity ) {
		super();
		this.activity = activity;
	}

}
