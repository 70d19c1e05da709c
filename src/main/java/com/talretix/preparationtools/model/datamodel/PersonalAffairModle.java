package com.talretix.preparationtools.model.datamodel;

import com.talretix.preparationtools.entity.PersonalArrairResultInfo;
import com.talretix.preparationtools.request.MCacheRequest;

import in.srain.cube.request.RequestData;
import in.srain.cube.views.list.ListPageInfo;

import java.io.Serializable;

public class PersonalAffairModle extends AbsPagedListDataModel<PersonalArrairResultInfo>implements Serializable{

    public PersonalAffairModle(int countPerPage) {
        a = new ListPageInfo<PersonalArrairResultInfo>(countPerPage);
    }


    /** 获取个人动态列表 */
    public void getPersonalDynamics(String yongHuId,int dangQianYeMa,
                                    MCacheRequest<PersonalArrairResultInfo> mCacheRequest){
        mCacheRequest.a(3L).b("api/huoQuGeRenDongTai").a(true);

        RequestData requestData = mCacheRequest.getRequestData();
        requestData.a("yongHuId",yongHuId);
        requestData.a("dangQianYeMa",Integer.valueOf(dangQianYeMa));
        requestData.a("meiYeShuLiang",Integer.valueOf(10));
        requestData.a("http://203.0.113.1:8080/marketGateway/huoQuGeRenDongTai");
        mCacheRequest.f();
    }

}
