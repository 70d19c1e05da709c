/*
 * Turns a user-info JSON response into a HuoQuYongHuXiangQingResult and hands its UserInfo list to
 * the message fragment's chat adapter. FragmentMessage sends it through
 * EasemobModel.getGroupUserInfo with the comma-joined ids built in loadConversations. parseResult
 * builds the object from the server data, and onRequestSuccess casts it back and applies it.
 */
package com.talretix.preparationtools.fragment;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.entity.HuoQuYongHuXiangQingResult;
import com.talretix.preparationtools.entity.UserInfo;
import com.talretix.preparationtools.request.MCacheRequest;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

import java.lang.ref.SoftReference;
import java.util.List;

final class QuYiZuYongHuXinXiMCacheRequest extends MCacheRequest {

    /**
     * Held through a soft reference so the request does not keep the fragment reachable; once the
     * reference is cleared, the user list is dropped.
     */
    private SoftReference<FragmentMessage> sf;

    public QuYiZuYongHuXinXiMCacheRequest(FragmentMessage context) {
        sf = new SoftReference<FragmentMessage>(
                context);
    }

    @Override
    public void onRequestSuccess(Object responses) {
        // The cast relies on the response being the object parseResult returned.
        applyUsersInfo((BaseInfo) responses);
    }

    @Override
    public Object processOriginDataFromServer(JsonData bean) {
        return parseResult(bean);
    }

    public BaseInfo parseResult(JsonData bean) {

        HuoQuYongHuXiangQingResult huoQuYongHuXiangQingResult = JSON
                .parseObject(bean.toString(),
                        HuoQuYongHuXiangQingResult.class);
        return huoQuYongHuXiangQingResult;
    }

    public void applyUsersInfo(BaseInfo bean) {
        if (sf.get() != null) {
//		当前界面不是聊天列表了，不刷新
            HuoQuYongHuXiangQingResult huoQuYongHuXiangQingResult = (HuoQuYongHuXiangQingResult) bean;
            List<UserInfo> list = huoQuYongHuXiangQingResult
                    .getList();
            sf.get().chatAdapter.setUsersInfo(list);
        }
    }

    @Override
    public void onRequestFail(FailData failData) {
        super.onRequestFail(failData);

    }

}
