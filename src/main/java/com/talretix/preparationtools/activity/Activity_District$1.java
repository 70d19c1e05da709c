/*
 * Request callback for a city's districts. The server JSON is parsed with fastjson into
 * AreaResult, and when the code is "1" the returned areas are appended to the activity's list and
 * the adapter is refreshed. The progress dialog is dismissed after a success with any code and
 * after a failure, so it closes whether or not areas arrive.
 */
package com.talretix.preparationtools.activity;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.request.MCacheRequest;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

class Activity_District$1 extends MCacheRequest {
    final Activity_District activity;

    Activity_District$1(Activity_District activity) {
        this.activity = activity;
    }

    @Override
    public BaseEntity<AreaInfo> processOriginDataFromServer(JsonData data) {
        return this.parseEntity(data);
    }

    public void handleEntity(BaseEntity<AreaInfo> info) {
        if (info.getCode().equals("1")) {
            activity.areas.addAll(info.getList());
            activity.adapter.notifyDataSetChanged();
        }
        activity.dialog.dismissProgress();
    }

    public BaseEntity<AreaInfo> parseEntity(JsonData data) {
        return JSON.parseObject(data.toString(), AreaResult.class);
    }

    @Override
    public void onRequestSuccess(Object data) {
        // The cast relies on processOriginDataFromServer having produced this object.
        handleEntity((BaseEntity<AreaInfo>)data);
    }

    @Override
    public void onRequestFail(FailData data) {
        super.onRequestFail(data);
        activity.dialog.dismissProgress();
    }
}
