package com.talretix.preparationtools.activity;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.WoDeZiYuanYiDuJiLuResult;
import com.talretix.preparationtools.request.MCacheRequest;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

/**
 * Callback for the unread-records request. It also closes the screen's loading dialog.
 */
class ActivityBrowseRecord$1 extends MCacheRequest {
    final ActivityBrowseRecord activity;

    ActivityBrowseRecord$1(ActivityBrowseRecord activity){
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(Object obj){
        WoDeZiYuanYiDuJiLuResult response = (WoDeZiYuanYiDuJiLuResult) obj;
        handleResult(response);
    }

    @Override
    public Object processOriginDataFromServer(JsonData jsonData){
        return parseResult(jsonData);
    }

    public WoDeZiYuanYiDuJiLuResult parseResult(JsonData jsonData){
        return JSON.parseObject(jsonData.toString(), WoDeZiYuanYiDuJiLuResult.class);

    }

    /**
     * The dialog is dismissed before the code check, so it closes even when the code is not "1".
     * In that case unreadList keeps its old entries.
     */
    public void handleResult(WoDeZiYuanYiDuJiLuResult response){
        activity.listView.j();
        activity.dialog.dismissProgress();
        if(response.getCode().equals("1")){
            activity.unreadList.clear();
            activity.unreadList.addAll(response.getList());
            activity.adapter.notifyDataSetChanged();
        }

    }

    /**
     * On failure the list is left as it was, but the dialog still closes.
     */
    @Override
    public void onRequestFail(FailData failData){
        super.onRequestFail(failData);
        activity.listView.j();
        activity.dialog.dismissProgress();
        activity.adapter.notifyDataSetChanged();
    }
}
