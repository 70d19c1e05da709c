/*
 * Sends a login request. The caller's MCacheRequest gets its cache settings and the gateway URL.
 * The user name, password, a type code and two coordinates are added as post data, and then the
 * request is sent.
 */
package com.talretix.preparationtools.model.datamodel;

import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.model.Constants;
import com.talretix.preparationtools.request.MCacheRequest;

import in.srain.cube.request.RequestData;
import in.srain.cube.views.list.ListPageInfo;

import java.io.Serializable;

/**
 * 登录Model
 */
public class LoginModel extends AbsPagedListDataModel<BaseInfo> implements Serializable{

    /**
     * countPerPage only sizes the inherited page info; login posts no paging fields.
     */
    public LoginModel(int countPerPage) {
        mListPageInfo = new ListPageInfo<BaseInfo>(countPerPage);
    }

    /**
     * 登录
     *
     * @param yongHuMing   用户名
     * @param miMa         密码
     * @param jingDo       经度
     * @param weiDu        纬度
     * @param mCacheRequest 封装request
     *
     */
    public void login(String yongHuMing, String miMa, double jingDo, double weiDu,
                      MCacheRequest<? extends BaseInfo> mCacheRequest) {

        mCacheRequest.setCacheTime(3L).setCacheKey("api/login").setDisableCache(true);
        RequestData requestData = mCacheRequest.getRequestData();

        requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/dengLu");

        requestData.addPostData("yongHuMing", yongHuMing);
        // leiXing is always Constants.typeOne, so every login from here posts the value 1.
        requestData.addPostData("leiXing", Constants.typeOne);
        requestData.addPostData("miMa", miMa);
        // The jingDo argument is boxed and goes out under the key jingDu; weiDu keeps its own
        // name.
        requestData.addPostData("jingDu", Double.valueOf(jingDo));
        requestData.addPostData("weiDu", Double.valueOf(weiDu));
        mCacheRequest.send();
    }


}
