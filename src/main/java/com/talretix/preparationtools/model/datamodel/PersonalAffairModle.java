/*
 * Fetches one page of entries for the given user id and page number. It fills the caller's
 * MCacheRequest with cache settings, post data and the URL, then sends it.
 */
package com.talretix.preparationtools.model.datamodel;

import com.talretix.preparationtools.entity.PersonalArrairResultInfo;
import com.talretix.preparationtools.request.MCacheRequest;

import in.srain.cube.request.RequestData;
import in.srain.cube.views.list.ListPageInfo;

import java.io.Serializable;

public class PersonalAffairModle extends AbsPagedListDataModel<PersonalArrairResultInfo>implements Serializable{

    public PersonalAffairModle(int countPerPage) {
        mListPageInfo = new ListPageInfo<PersonalArrairResultInfo>(countPerPage);
    }


    /** 获取个人动态列表 */
    public void getPersonalDynamics(String yongHuId,int dangQianYeMa,
                                    MCacheRequest<PersonalArrairResultInfo> mCacheRequest){
        mCacheRequest.setCacheTime(3L).setCacheKey("api/huoQuGeRenDongTai").setDisableCache(true);

        RequestData requestData = mCacheRequest.getRequestData();
        requestData.addPostData("yongHuId",yongHuId);
        requestData.addPostData("dangQianYeMa",Integer.valueOf(dangQianYeMa));
        // The page size is fixed at 10 here, whatever countPerPage the model was built with.
        requestData.addPostData("meiYeShuLiang",Integer.valueOf(10));
        // Here the URL is set after the post data rather than before; send() still comes last,
        // once all fields are in place.
        requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/huoQuGeRenDongTai");
        mCacheRequest.send();
    }

}
