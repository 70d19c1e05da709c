/*
 * Callback for the comment-post request started by postComment. processOriginDataFromServer parses
 * the server JSON into a BaseEntity, and onRequestSuccess casts that object and hands it to
 * handleResult. Both outcomes dismiss the progress dialog created in postComment. Success then
 * schedules a toast and a finish, while a failure or a code other than "1" leaves the activity
 * open.
 */
package com.talretix.preparationtools.activity;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.SuperToastManager;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

class Activity_AddComment$2 extends MCacheRequest {
	final Activity_AddComment activity;
	final DialogHelper helper;
	
	Activity_AddComment$2(Activity_AddComment activity, DialogHelper helper)
	  {
	    this.activity = activity;
	    this.helper = helper;
	  }

	  @Override
	  public void onRequestSuccess(Object object)
	  {
	    handleResult((BaseEntity) object);
	  }

	  @Override
	  public Object processOriginDataFromServer(JsonData jsonData)
	  {
	    return parseEntity(jsonData);
	  }

	  public BaseEntity parseEntity(JsonData jsonData)
	  {
	    return JSON.parseObject(jsonData.toString(), BaseEntity.class);
	  }

	  @Override
	  public void onRequestFail(FailData failData)
	  {
	    this.helper.dismissProgress();//关闭弹出框
	    new Handler().postDelayed(new Activity_AddComment$2$1(this), 1100L);
	  }

	  public void handleResult(BaseEntity baseEntity)
	  {
	    this.helper.dismissProgress();
	    if (baseEntity.getCode().equals("1"))
	    {
	      new Handler().postDelayed(new Activity_AddComment$2$2(this), 1100L);
	      // -1 equals Activity.RESULT_OK and is set before the delayed finish so the caller
	      // receives it; the toast at 1100 ms appears before the finish at 1200 ms.
	      this.activity.setResult(-1);
	      new Handler().postDelayed(new Activity_AddComment$2$3(this), 1200L);
	    }
	    else
	    {
	      SuperToastManager.makeToast(this.activity, baseEntity.getMessage(), 1).show();
	    }
	  }
}
