/*
 * Request callback that fills the read-records list, parsed the same way as the unread request;
 * unlike that one, it never ends the refresh indicator or dismisses the progress dialog.
 */
package com.talretix.preparationtools.activity;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.WoDeZiYuanYiDuJiLuResult;
import com.talretix.preparationtools.request.MCacheRequest;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

class ActivityBrowseRecord$2 extends MCacheRequest {
    final ActivityBrowseRecord activity;

    ActivityBrowseRecord$2(ActivityBrowseRecord activity){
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
     * Refilled in place so index 0 of groups keeps pointing at readList; any code other than "1"
     * leaves the old records shown.
     */
    public void handleResult(WoDeZiYuanYiDuJiLuResult response){
        if(response.getCode().equals("1")){
            activity.readList.clear();
            activity.readList.addAll(response.getList());
            activity.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Failure only defers to the base class.
     */
    @Override
    public void onRequestFail(FailData failData){
        super.onRequestFail(failData);

    }
}
