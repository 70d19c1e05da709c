/*
 * Callback for the complaint request. The raw JSON is parsed into a BaseEntity with fastjson, and
 * both success and failure dismiss the activity's progress dialog before showing a toast. A code
 * of "1" counts as success and closes the page after a 1500 ms delay, while any other code shows
 * the server's message.
 */
package com.talretix.preparationtools.activity;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.SuperToastManager;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

class Activity_Tousu$1 extends MCacheRequest {
    final Activity_Tousu activity;

    Activity_Tousu$1(Activity_Tousu tousu) {
        activity = tousu;
    }

    @Override
    public void onRequestSuccess(Object response) {
        // The response arrives as Object and is cast to the BaseEntity that parseEntity produces.
        handleResult((BaseEntity) response);
    }

    @Override
    public Object processOriginDataFromServer(JsonData data) {
        return parseEntity(data);
    }

    public void handleResult(BaseEntity response) {
        activity.dialogHelper.dismissProgress();
        if (response.getCode().equals("1")) {
            SuperToastManager.makeToast(activity, "投诉成功", 1).show();
            activity.finishDelayed(1500);
        } else {
            SuperToastManager.makeToast(activity, response.getMessage(), 1).show();
        }
    }

    public BaseEntity parseEntity(JsonData data) {
        return JSON.parseObject(data.toString(), BaseEntity.class);
    }

    @Override
    public void onRequestFail(FailData data) {
        // The dialog is dismissed on failure too, so it does not stay on screen after a failed
        // request.
        activity.dialogHelper.dismissProgress();
        SuperToastManager.makeToast(activity, "投诉失败", 1).show();
    }
}
