/*
 * Sends two lookups for the current user. One posts a string of phone numbers. The other requests
 * one page of the user's resources, optionally filtered by a keyword. Each method configures the
 * caller's MCacheRequest, fills its RequestData with a URL and post fields, and sends it.
 */
package com.talretix.preparationtools.model.datamodel;

import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.request.MCacheRequest;

import in.srain.cube.request.RequestData;
import in.srain.cube.views.list.ListPageInfo;

import java.io.Serializable;

public class PreparationModel extends AbsPagedListDataModel<BaseInfo> implements Serializable {
    public PreparationModel(int countPerPage) {
        mListPageInfo = new ListPageInfo<BaseInfo>(countPerPage);
    }

    /**
     *  获取通讯录
     *
     * @param yongHuId
     * @param shouJiHaoMas
     * @param mCacheRequest
     */
    public void getPhoneContacts(String yongHuId,String shouJiHaoMas ,MCacheRequest<BaseInfo> mCacheRequest){

        mCacheRequest.setCacheTime(3L).setCacheKey("api/shouJiLianXiRenLieBiao").setDisableCache(true);

        RequestData requestData = mCacheRequest.getRequestData();

        requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/shouJiLianXiRenLieBiao");
        // The posted id comes from MyApplication.getInstance().getUser_2(), which must return a
        // user here or getYongHuId() throws NullPointerException.
        requestData.addPostData("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        requestData.addPostData("shouJiHaoMas" , shouJiHaoMas);


        mCacheRequest.send();
    }

    /**
     *  获取我的资源
     *
     * @param dangQianYeMa
     * @param guanJianZi
     * @param mCacheRequest
     */
    public void getMyResources(Integer dangQianYeMa,String guanJianZi,MCacheRequest<BaseInfo> mCacheRequest){

        // The cache key api/getMyResc does not match the URL's last path part, as also happens in
        // login.
        mCacheRequest.setCacheTime(3L).setCacheKey("api/getMyResc").setDisableCache(true);

        RequestData requestData = mCacheRequest.getRequestData();

        requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/huoQuWoDeZiYuan");

        requestData.addPostData("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        // guanJianZi is posted only when it is non-null, so a null keyword leaves the field out of
        // the request altogether.
        if(guanJianZi!=null)
            requestData.addPostData("guanJianZi", guanJianZi);
        requestData.addPostData("dangQianYeMa", dangQianYeMa);
        // The page size is fixed at 10, independent of the countPerPage passed to the constructor.
        requestData.addPostData("meiYeShuLiang", Integer.valueOf(10));


        mCacheRequest.send();

    }

}
