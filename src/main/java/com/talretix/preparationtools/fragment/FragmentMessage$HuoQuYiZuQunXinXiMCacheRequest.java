/*
 * Turns a group-info JSON response into a HuoQuQunXinXInResult and hands its GroupInfo list to the
 * message fragment's chat adapter. FragmentMessage sends it through EasemobModel.getGroupList.
 * parseResult builds the object from the server data, and onRequestSuccess casts it back and
 * applies it.
 */
package com.talretix.preparationtools.fragment;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.entity.GroupInfo;
import com.talretix.preparationtools.entity.HuoQuQunXinXInResult;
import com.talretix.preparationtools.request.MCacheRequest;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

import java.lang.ref.SoftReference;
import java.util.List;

final class HuoQuYiZuQunXinXiMCacheRequest extends MCacheRequest {

    /**
     * Held through a soft reference so the request does not keep the fragment reachable; once the
     * reference is cleared, the result is dropped instead of applied.
     */
    private SoftReference<FragmentMessage> sf;

    public HuoQuYiZuQunXinXiMCacheRequest(FragmentMessage context) {
        sf = new SoftReference<FragmentMessage>(
                context);
    }

    @Override
    public void onRequestSuccess(Object responses) {
        // The cast relies on the response being the object parseResult returned.
        applyGroupsInfo((BaseInfo) responses);
    }

    @Override
    public Object processOriginDataFromServer(JsonData bean) {
        return parseResult(bean);
    }

    public BaseInfo parseResult(JsonData bean) {

        HuoQuQunXinXInResult huoQuYiZuQunXinXiResult = JSON
                .parseObject(bean.toString(),
                        HuoQuQunXinXInResult.class);
        return huoQuYiZuQunXinXiResult;
    }

    public void applyGroupsInfo(BaseInfo bean) {
        if (sf.get() != null) {
//		当前界面不是聊天列表了，不刷新
            HuoQuQunXinXInResult huoQuYiZuQunXinXiResult = (HuoQuQunXinXInResult) bean;
            List<GroupInfo> list = huoQuYiZuQunXinXiResult.getList();
            sf.get().chatAdapter.setGroupsInfo(list);
        }
    }

    @Override
    public void onRequestFail(FailData failData) {
        super.onRequestFail(failData);

    }

}
