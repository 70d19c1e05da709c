/*
 * Sends the server calls for friends and groups, with one method per server action. Each method
 * takes an MCacheRequest from the caller and sets a cache time of 3, a per-action cache key and
 * the disable-cache flag. It then points the request's RequestData at that action's URL, adds the
 * post fields and calls send(). Most methods post the current user's id, read from MyApplication.
 * A few post only the ids they are given.
 */
package com.talretix.preparationtools.model.datamodel;

import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.request.MCacheRequest;

import in.srain.cube.request.RequestData;
import in.srain.cube.views.list.ListPageInfo;

import java.io.Serializable;

public class EasemobModel extends AbsPagedListDataModel<BaseInfo> implements Serializable{

    /**
     * countPerPage only sizes the inherited page info; none of these calls posts paging fields.
     */
    public EasemobModel(int countPerPage) {
        mListPageInfo = new ListPageInfo<BaseInfo>(countPerPage);
    }


    /**
     * 获取好友列表
     *
     * @param mCacheRequest
     */
    public void getFriendList(MCacheRequest<BaseInfo> mCacheRequest){

        // The settings are chained on mCacheRequest itself before its RequestData is fetched.
        // Between methods, only the key and the URL change.
        mCacheRequest.setCacheTime(3L).setCacheKey("api/huoQuHaoYouLieBiao").setDisableCache(true);

        RequestData requestData = mCacheRequest.getRequestData();

        requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/huoQuHaoYouLieBiao");
        // The current user comes from MyApplication.getInstance().getUser_2(). If that returns
        // null, the getYongHuId() call throws NullPointerException and nothing is sent.
        requestData.addPostData("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());


        // send() is called last, after the URL and every post field are in place.
        mCacheRequest.send();
    }

    /**
     * 接受好友请求
     *
     * */
    public void  acceptFriend(String beiYongHuId, MCacheRequest<BaseInfo> mCacheRequest){
        mCacheRequest.setCacheTime(3L).setCacheKey("api/jieShouWeiHaoYou").setDisableCache(true);

        RequestData requestData = mCacheRequest.getRequestData();

        requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/jieShouWeiHaoYou");
        requestData.addPostData("yongHuId",MyApplication.getInstance().getUser_2().getYongHuId());
        // beiYongHuId is posted as given, alongside the current user's yongHuId; deleteFriend
        // posts the same pair to its own URL.
        requestData.addPostData("beiYongHuId",beiYongHuId);

        mCacheRequest.send();
    }
    /**
     * 删除好友
     *
     * */
    public void  deleteFriend(String beiYongHuId, MCacheRequest<BaseInfo> mCacheRequest){
        mCacheRequest.setCacheTime(3L).setCacheKey("api/shanChuHaoYou").setDisableCache(true);

        RequestData requestData = mCacheRequest.getRequestData();

        requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/shanChuHaoYou");
        requestData.addPostData("yongHuId",MyApplication.getInstance().getUser_2().getYongHuId());
        requestData.addPostData("beiYongHuId",beiYongHuId);

        mCacheRequest.send();
    }
    /**
     * 批量获取用户信息
     *
     * */
    public void getGroupUsersInfo(String tag ,String hxnames , MCacheRequest<BaseInfo> mCacheRequest){
        // Shares its cache key and URL with getGroupUserInfo, so for the same id string both
        // methods build identical requests.
        mCacheRequest.setCacheTime(3L).setCacheKey("api/huoQuYiZuYongHuXinXi").setDisableCache(true);

        RequestData requestData = mCacheRequest.getRequestData();

        requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/huoQuYiZuYongHuXinXi");
        requestData.addPostData("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        // hxnames is sent as one string under the key yongHuIds, with no splitting or checks here.
        requestData.addPostData("yongHuIds",hxnames);
        mCacheRequest.send();
    }

    /**
     * 获取用户信息
     *
     * */
    public void getGroupUserInfo(String yongHuIds , MCacheRequest<BaseInfo> mCacheRequest){
        mCacheRequest.setCacheTime(3L).setCacheKey("api/huoQuYiZuYongHuXinXi").setDisableCache(true);

        RequestData requestData = mCacheRequest.getRequestData();

        requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/huoQuYiZuYongHuXinXi");
        requestData.addPostData("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        requestData.addPostData("yongHuIds",yongHuIds);
        mCacheRequest.send();
    }

    /**
     * 获取群组信息
     *
     * */
    public void getGroupList(String qunIds , MCacheRequest<BaseInfo> mCacheRequest){
        mCacheRequest.setCacheTime(3L).setCacheKey("api/huoQuYiZuQunXinXi").setDisableCache(true);

        RequestData requestData = mCacheRequest.getRequestData();

        requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/huoQuYiZuQunXinXi");
        requestData.addPostData("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        // qunIds is posted as a single field, exactly as the caller passes it.
        requestData.addPostData("qunIds",qunIds);
        mCacheRequest.send();
    }

    /**
     * 获取群成员列表
     * */
    public void getGroupMembers(String qunIds , MCacheRequest<BaseInfo> mCacheRequest){
        mCacheRequest.setCacheTime(3L).setCacheKey("api/huoQuQunChengYuanLieBiao").setDisableCache(true);

        RequestData requestData = mCacheRequest.getRequestData();

        requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/huoQuQunChengYuanLieBiao");
        requestData.addPostData("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        // The parameter is named qunIds but goes out under the key qunId.
        requestData.addPostData("qunId",qunIds);
        mCacheRequest.send();
    }
 /**
  * 修改群信息
  * */
    public void updateGroupInfo(String qunId , String qunMingCheng,String qunJianJie, MCacheRequest<BaseInfo> mCacheRequest){
        mCacheRequest.setCacheTime(3L).setCacheKey("api/xiuGaiQunXinXi").setDisableCache(true);

        RequestData requestData = mCacheRequest.getRequestData();

        requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/xiuGaiQunXinXi");
        // Unlike most methods here, no yongHuId is posted; the request carries only the group id
        // and the two text fields.
        requestData.addPostData("qunJianJie", qunJianJie);
        requestData.addPostData("qunMingCheng",qunMingCheng);
        requestData.addPostData("qunId",qunId);
        mCacheRequest.send();
    }
    /** 添加群成员*/
    public void addGroupMembers(String qunId,String yongHuIds , MCacheRequest<BaseInfo> mCacheRequest){
        mCacheRequest.setCacheTime(3L).setCacheKey("api/qunTianJiaDuoGeChengYuan").setDisableCache(true);

        RequestData requestData = mCacheRequest.getRequestData();

        requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/qunTianJiaDuoGeChengYuan");
        // This also posts no current-user id; yongHuIds is passed straight through as a single
        // field.
        requestData.addPostData("yongHuIds", yongHuIds);
        requestData.addPostData("qunId",qunId);
        mCacheRequest.send();
    }

    /**
     * 解散群
     *
     * */
    public void  disbandGroup(String qunId, MCacheRequest<BaseInfo> mCacheRequest){
        mCacheRequest.setCacheTime(3L).setCacheKey("api/jieSanQun").setDisableCache(true);

        RequestData requestData = mCacheRequest.getRequestData();

        requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/jieSanQun");
        // Posts the current user's id together with the group id, whereas quitGroup takes its user
        // id as an argument.
        requestData.addPostData("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        requestData.addPostData("qunId",qunId);

        mCacheRequest.send();
    }
    /**
     * 退出群
     *
     * */
    public void  quitGroup(String yongHuId, String qunId,MCacheRequest<BaseInfo> mCacheRequest){
        mCacheRequest.setCacheTime(3L).setCacheKey("api/tuiChuQun").setDisableCache(true);

        RequestData requestData = mCacheRequest.getRequestData();

        requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/tuiChuQun");
        // yongHuId comes from the caller rather than from the current user, so this call posts
        // whatever user id the caller supplies.
        requestData.addPostData("yongHuId", yongHuId);
        requestData.addPostData("qunId",qunId);

        mCacheRequest.send();
    }

    /**
     * 判断是否拥有群和好友
     *
     * */
    public void checkGroupFriendship(MCacheRequest<BaseInfo> mCacheRequest){
        mCacheRequest.setCacheTime(3L).setCacheKey("api/shiFouYongYouQunHeHaoYou").setDisableCache(true);

        RequestData requestData = mCacheRequest.getRequestData();

        requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/shiFouYongYouQunHeHaoYou");
        // Only the current user's id is posted; this method and requestGroupList take no other
        // input.
        requestData.addPostData("yongHuId",MyApplication.getInstance().getUser_2().getYongHuId());

        mCacheRequest.send();
    }

    /**
     * 获取我的群列表
     *
     * @param mCacheRequest
     */
    public void requestGroupList(MCacheRequest<BaseInfo> mCacheRequest){
        mCacheRequest.setCacheTime(3L).setCacheKey("api/huoQuQunLieBiao").setDisableCache(true);

        RequestData requestData = mCacheRequest.getRequestData();

        requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/huoQuQunLieBiao");
        requestData.addPostData("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());

        mCacheRequest.send();
    }
}
