package com.talretix.preparationtools.model.datamodel;

import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.request.MCacheRequest;

import in.srain.cube.request.RequestData;
import in.srain.cube.views.list.ListPageInfo;

import java.io.Serializable;

public class PreparationModel extends AbsPagedListDataModel<BaseInfo> implements Serializable {
    public PreparationModel(int countPerPage) {
        a = new ListPageInfo<BaseInfo>(countPerPage);
    }

    /**
     *  获取通讯录
     *
     * @param yongHuId
     * @param shouJiHaoMas
     * @param mCacheRequest
     */
    public void getPhoneContacts(String yongHuId,String shouJiHaoMas ,MCacheRequest<BaseInfo> mCacheRequest){

        mCacheRequest.a(3L).b("api/shouJiLianXiRenLieBiao").a(true);

        RequestData requestData = mCacheRequest.getRequestData();

        requestData.a("http://203.0.113.1:8080/marketGateway/shouJiLianXiRenLieBiao");
        requestData.a("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        requestData.a("shouJiHaoMas" , shouJiHaoMas);


        mCacheRequest.f();
    }

    /**
     *  获取我的资源
     *
     * @param dangQianYeMa
     * @param guanJianZi
     * @param mCacheRequest
     */
    public void getMyResources(Integer dangQianYeMa,String guanJianZi,MCacheRequest<BaseInfo> mCacheRequest){

        mCacheRequest.a(3L).b("api/getMyResc").a(true);

        RequestData requestData = mCacheRequest.getRequestData();

        requestData.a("http://203.0.113.1:8080/marketGateway/huoQuWoDeZiYuan");

        requestData.a("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        if(guanJianZi!=null)
            requestData.a("guanJianZi", guanJianZi);
        requestData.a("dangQianYeMa", dangQianYeMa);
        requestData.a("meiYeShuLiang", Integer.valueOf(10));


        mCacheRequest.f();

    }

}
