package com.talretix.preparationtools.model.datamodel;

import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.request.MCacheRequest;

import in.srain.cube.request.RequestData;
import in.srain.cube.views.list.ListPageInfo;

import java.io.Serializable;

public class EasemobModel extends AbsPagedListDataModel<BaseInfo> implements Serializable{

    public EasemobModel(int countPerPage) {
        a = new ListPageInfo<BaseInfo>(countPerPage);
    }


    /**
     * 获取好友列表
     *
     * @param mCacheRequest
     */
    public void getFriendList(MCacheRequest<BaseInfo> mCacheRequest){

        mCacheRequest.a(3L).b("api/huoQuHaoYouLieBiao").a(true);

        RequestData requestData = mCacheRequest.getRequestData();

        requestData.a("http://203.0.113.1:8080/marketGateway/huoQuHaoYouLieBiao");
        requestData.a("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());


        mCacheRequest.f();
    }

    /**
     * 接受好友请求
     *
     * */
    public void  acceptFriend(String beiYongHuId, MCacheRequest<BaseInfo> mCacheRequest){
        mCacheRequest.a(3L).b("api/jieShouWeiHaoYou").a(true);

        RequestData requestData = mCacheRequest.getRequestData();

        requestData.a("http://203.0.113.1:8080/marketGateway/jieShouWeiHaoYou");
        requestData.a("yongHuId",MyApplication.getInstance().getUser_2().getYongHuId());
        requestData.a("beiYongHuId",beiYongHuId);

        mCacheRequest.f();
    }
    /**
     * 删除好友
     *
     * */
    public void  deleteFriend(String beiYongHuId, MCacheRequest<BaseInfo> mCacheRequest){
        mCacheRequest.a(3L).b("api/shanChuHaoYou").a(true);

        RequestData requestData = mCacheRequest.getRequestData();

        requestData.a("http://203.0.113.1:8080/marketGateway/shanChuHaoYou");
        requestData.a("yongHuId",MyApplication.getInstance().getUser_2().getYongHuId());
        requestData.a("beiYongHuId",beiYongHuId);

        mCacheRequest.f();
    }
    /**
     * 批量获取用户信息
     *
     * */
    public void getGroupUsersInfo(String tag ,String hxnames , MCacheRequest<BaseInfo> mCacheRequest){
        mCacheRequest.a(3L).b("api/huoQuYiZuYongHuXinXi").a(true);

        RequestData requestData = mCacheRequest.getRequestData();

        requestData.a("http://203.0.113.1:8080/marketGateway/huoQuYiZuYongHuXinXi");
        requestData.a("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        requestData.a("yongHuIds",hxnames);
        mCacheRequest.f();
    }

    /**
     * 获取用户信息
     *
     * */
    public void getGroupUserInfo(String yongHuIds , MCacheRequest<BaseInfo> mCacheRequest){
        mCacheRequest.a(3L).b("api/huoQuYiZuYongHuXinXi").a(true);

        RequestData requestData = mCacheRequest.getRequestData();

        requestData.a("http://203.0.113.1:8080/marketGateway/huoQuYiZuYongHuXinXi");
        requestData.a("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        requestData.a("yongHuIds",yongHuIds);
        mCacheRequest.f();
    }

    /**
     * 获取群组信息
     *
     * */
    public void getGroupList(String qunIds , MCacheRequest<BaseInfo> mCacheRequest){
        mCacheRequest.a(3L).b("api/huoQuYiZuQunXinXi").a(true);

        RequestData requestData = mCacheRequest.getRequestData();

        requestData.a("http://203.0.113.1:8080/marketGateway/huoQuYiZuQunXinXi");
        requestData.a("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        requestData.a("qunIds",qunIds);
        mCacheRequest.f();
    }

    /**
     * 获取群成员列表
     * */
    public void getGroupMembers(String qunIds , MCacheRequest<BaseInfo> mCacheRequest){
        mCacheRequest.a(3L).b("api/huoQuQunChengYuanLieBiao").a(true);

        RequestData requestData = mCacheRequest.getRequestData();

        requestData.a("http://203.0.113.1:8080/marketGateway/huoQuQunChengYuanLieBiao");
        requestData.a("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        requestData.a("qunId",qunIds);
        mCacheRequest.f();
    }
 /**
  * 修改群信息
  * */
    public void updateGroupInfo(String qunId , String qunMingCheng,String qunJianJie, MCacheRequest<BaseInfo> mCacheRequest){
        mCacheRequest.a(3L).b("api/xiuGaiQunXinXi").a(true);

        RequestData requestData = mCacheRequest.getRequestData();

        requestData.a("http://203.0.113.1:8080/marketGateway/xiuGaiQunXinXi");
        requestData.a("qunJianJie", qunJianJie);
        requestData.a("qunMingCheng",qunMingCheng);
        requestData.a("qunId",qunId);
        mCacheRequest.f();
    }
    /** 添加群成员*/
    public void addGroupMembers(String qunId,String yongHuIds , MCacheRequest<BaseInfo> mCacheRequest){
        mCacheRequest.a(3L).b("api/qunTianJiaDuoGeChengYuan").a(true);

        RequestData requestData = mCacheRequest.getRequestData();

        requestData.a("http://203.0.113.1:8080/marketGateway/qunTianJiaDuoGeChengYuan");
        requestData.a("yongHuIds", yongHuIds);
        requestData.a("qunId",qunId);
        mCacheRequest.f();
    }

    /**
     * 解散群
     *
     * */
    public void  disbandGroup(String qunId, MCacheRequest<BaseInfo> mCacheRequest){
        mCacheRequest.a(3L).b("api/jieSanQun").a(true);

        RequestData requestData = mCacheRequest.getRequestData();

        requestData.a("http://203.0.113.1:8080/marketGateway/jieSanQun");
        requestData.a("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        requestData.a("qunId",qunId);

        mCacheRequest.f();
    }
    /**
     * 退出群
     *
     * */
    public void  quitGroup(String yongHuId, String qunId,MCacheRequest<BaseInfo> mCacheRequest){
        mCacheRequest.a(3L).b("api/tuiChuQun").a(true);

        RequestData requestData = mCacheRequest.getRequestData();

        requestData.a("http://203.0.113.1:8080/marketGateway/tuiChuQun");
        requestData.a("yongHuId", yongHuId);
        requestData.a("qunId",qunId);

        mCacheRequest.f();
    }

    /**
     * 判断是否拥有群和好友
     *
     * */
    public void checkGroupFriendship(MCacheRequest<BaseInfo> mCacheRequest){
        mCacheRequest.a(3L).b("api/shiFouYongYouQunHeHaoYou").a(true);

        RequestData requestData = mCacheRequest.getRequestData();

        requestData.a("http://203.0.113.1:8080/marketGateway/shiFouYongYouQunHeHaoYou");
        requestData.a("yongHuId",MyApplication.getInstance().getUser_2().getYongHuId());

        mCacheRequest.f();
    }
}
