/*
 * Builds and fires POST requests to the market gateway for resources, comments, orders, tokens,
 * parent profiles, regions, accounts, bounties and read records. Most methods take a caller-built
 * MCacheRequest, set its cache options, fill its RequestData with form fields, set a timeout and
 * call send(), so every result reaches the handler the caller attached to that request and nothing
 * is returned here. The two order methods instead post through the application's shared httpClient
 * and report back through the nested GenerateOrders callback. Methods that read the current user
 * from the application singleton need a user loaded before they are called.
 */
package com.talretix.preparationtools.model.datamodel;

import android.util.Log;

import com.talretix.preparationtools.activity.AreaInfo;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.AccountInfo;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.entity.CityInfo;
import com.talretix.preparationtools.entity.JiaZhangInfo;
import com.talretix.preparationtools.entity.JiaoYiJiLuInfo;
import com.talretix.preparationtools.entity.MarketResours;
import com.talretix.preparationtools.entity.MyXuanShangInfo;
import com.talretix.preparationtools.entity.ProvinceInfo;
import com.talretix.preparationtools.entity.ResourceDetailfoJiaoAnResult;
import com.talretix.preparationtools.entity.TokenInfo;
import com.talretix.preparationtools.entity.WoDeZiYuanYiDuJiLuResult;
import com.talretix.preparationtools.entity.YuEResult;
import com.talretix.preparationtools.model.Constants;
import com.talretix.preparationtools.request.MCacheRequest;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import in.srain.cube.request.RequestData;
import in.srain.cube.views.list.ListPageInfo;

import org.apache.http.Header;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.Map;

public class PreparationModel2 extends AbsPagedListDataModel<BaseEntity> implements
		Serializable {

	/**
	 * Only sets up the inherited page info from data_num; none of the request methods below read
	 * it, since each one sends its own page size.
	 */
	public PreparationModel2(int data_num) {
		mListPageInfo = new ListPageInfo<>(data_num);
	}

	/**
	 * 资源点赞列表
	 * 
	 * @param request
	 */
	public void requestResourcePraises(String id, int index,
			MCacheRequest<BaseEntity> request) {
		// Same pattern in every request method: chain the cache settings on the caller's request,
		// then fill its RequestData, then set the timeout, and call send() last, so every field is
		// in place before the request leaves.
		request.setCacheTime(3L).setCacheKey("api/getResourcePraise").setDisableCache(true);
		RequestData requestData = request.getRequestData();
		requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/huoQuShiChangZiYuanZanLieBiao");
		requestData.addPostData("shiChangZiYuanId", id);
		// The caller advances index to move through the list; each call asks for one page of 10
		// entries, so walking 35 praises takes four calls.
		requestData.addPostData("dangQianYeMa", index);
		requestData.addPostData("meiYeShuLiang", 10);
		request.setTimeout(16000);
		request.send();
	}

	/**
	 * 投诉资源
	 * 
	 * @param id
	 * @param type
	 * @param request
	 */
	public void complainMarketResource(String id, String type,
			MCacheRequest<BaseEntity> request) {
		request.setCacheTime(3L).setCacheKey("api/shiChangZiYuanTouSu").setDisableCache(true);
		RequestData requestData = request.getRequestData();
		requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/ziYuanFanKui");
		// The sender's id comes from the application's current user; if getUser_2() returns null,
		// this chained call throws NullPointerException and nothing is sent.
		requestData.addPostData("yongHuId", MyApplication.getInstance().getUser_2()
				.getYongHuId());
		requestData.addPostData("fanKuiNeiRong", type);
		// Constants.currentType is a shared static read at call time, so whatever value it holds
		// at that moment goes to the server.
		requestData.addPostData("fanKuiLaiYuan", Constants.currentType);
		requestData.addPostData("shiChangZiYuanId", id);
		request.setTimeout(16000);
		request.send();
	}

	/**
	 * 发表评论
	 * 
	 * @param map
	 * @param request
	 */
	public void commentOnResource(Map<String, Object> map,
			MCacheRequest<BaseEntity> request) {
		request.setCacheTime(3L).setCacheKey("api/pingLunZiYuan").setDisableCache(true);
		RequestData requestData = request.getRequestData();
		requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/pingLunZiYuan");
		// The caller's map is handed whole to the inherited addParams helper, so its keys must
		// already match the names the endpoint expects.
		addParams(requestData, map);
		request.setTimeout(16000);
		request.send();
	}

	/**
	 * 获取市场资源
	 * 
	 * @param id
	 * @param request
	 */
	public void getMarketResource(String id, MCacheRequest<BaseEntity> request) {
		request.setCacheTime(3L).setCacheKey("api/huoQuShiChangZiYuan").setDisableCache(true);
		RequestData requestData = request.getRequestData();
		requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/huoQuShiChangZiYuan");
		requestData.addPostData("shiChangZiYuanId", id);
		requestData.addPostData("yongHuId", MyApplication.getInstance().getUser_2()
				.getYongHuId());
		request.setTimeout(16000);
		request.send();
	}

	/**
	 * 获取发送的资源详情
	 * 
	 * @param myResourceId
	 *            资源ID号
	 * @param request
	 */
	public void getSentResource(String myResourceId,
			MCacheRequest<BaseEntity> request) {
		request.setCacheTime(3L).setCacheKey("api/huoQuFaSongDeZiYuan").setDisableCache(true);
		RequestData requestData = request.getRequestData();
		requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/huoQuFaSongDeZiYuan");
		requestData.addPostData("woDeZiYuanId", myResourceId);
		requestData.addPostData("yongHuId", MyApplication.getInstance().getUser_2()
				.getYongHuId());
		request.setTimeout(16000);
		request.send();
	}

	/**
	 * Result contract for the two order calls: success delivers the response body as a string,
	 * while failure delivers the error body as a JSONObject, so callers must handle both shapes.
	 */
	public interface GenerateOrders {

		/**
		 * 成功
		 * 
		 * @param jsonObject
		 */
		public void onSuccess(String jsonObject);

		/**
		 * 失败
		 * 
		 * @param jsonObject
		 */
		public void onFailure(JSONObject jsonObject);
	}

	/**
	 * 购买资源接口
	 * 
	 * @param params
	 * @param orders
	 */
	public void generateOrders(RequestParams params,
			final GenerateOrders orders) {
		// Skips MCacheRequest and posts the caller's RequestParams straight through the shared
		// async client; the outcome comes back on the handler below, not as a return value.
		MyApplication.httpClient
				.post("http://203.0.113.1:8080/marketGateway/shengChengShangWuDingDan", params,
						new JsonHttpResponseHandler() {

							// Only the JSONObject overloads are overridden, so GenerateOrders
							// hears only about responses the library parsed as a JSON object.
							@Override
							public void onSuccess(int statusCode, Header[] headers,
									JSONObject response) {
								super.onSuccess(statusCode, headers, response);
								// orders may be null, which lets a caller fire the order without
								// listening for its outcome.
								if (orders != null) {
									orders.onSuccess(response.toString());
								}
							}

							@Override
							public void onFailure(int statusCode, Header[] headers,
									Throwable throwable, JSONObject response) {
								super.onFailure(statusCode, headers, throwable,
										response);
								if (orders != null) {
									// Failure forwards the parsed error body unchanged, unlike
									// success, which turns the response into a string first.
									orders.onFailure(response);
								}
							}

						});
	}

	/**
	 * Mirrors generateOrders against the order-status endpoint, with the same callback handling,
	 * so one GenerateOrders implementation can serve both calls.
	 */
	public void checkOrderResult(RequestParams params,
			final GenerateOrders orders) {
		// RequestParams.toString() renders the parameters as a query string, so the log line reads
		// like a full URL even though the call below is a POST.
		Log.i("test",
				"http://203.0.113.1:8080/marketGateway/shangWuDingDanShiFouChengGong?"
						+ params.toString());
		MyApplication.httpClient
				.post("http://203.0.113.1:8080/marketGateway/shangWuDingDanShiFouChengGong", params,
						new JsonHttpResponseHandler() {

							@Override
							public void onSuccess(int statusCode, Header[] headers,
									JSONObject response) {
								super.onSuccess(statusCode, headers, response);
								if (orders != null) {
									orders.onSuccess(response.toString());
								}
							}

							@Override
							public void onFailure(int statusCode, Header[] headers,
									Throwable throwable, JSONObject response) {
								super.onFailure(statusCode, headers, throwable,
										response);
								if (orders != null) {
									orders.onFailure(response);
								}
							}

						});
	}

	/**
	 * 验证资源Token
	 * 
	 * @param myResourceId
	 *            资源ID号
	 * @param type
	 *            资源类型
	 * @param token
	 *            传递的Token
	 * @param request
	 */
	public void verifyResourceToken(String myResourceId, Integer type,
			String token, MCacheRequest<BaseEntity> request) {
		request.setCacheTime(3L).setCacheKey("api/yanZhengToken").setDisableCache(true);
		RequestData requestData = request.getRequestData();
		requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/yanZhengToken");
		requestData.addPostData("woDeZiYuanId", myResourceId);
		requestData.addPostData("yongHuId", MyApplication.getInstance().getUser_2()
				.getYongHuId());
		// type is a boxed Integer and is passed through as given.
		requestData.addPostData("ziYuanLeiXing", type);
		requestData.addPostData("token", token);
		request.setTimeout(16000);
		request.send();
	}

	/**
	 * 获取Token
	 * 
	 * @param request
	 */
	public void getToken(MCacheRequest<BaseEntity<TokenInfo>> request) {
		// Sends no form fields; the TokenInfo response carries the token, and sendMyResources and
		// verifyResourceToken each take a token string as an argument.
		request.setCacheTime(3L).setCacheKey("api/huoQuToken").setDisableCache(true);
		RequestData requestData = request.getRequestData();
		requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/huoQuToken");
		request.setTimeout(16000);
		request.send();
	}

	/**
	 * 发送我的资源
	 * 
	 * @param token
	 *            获取到的token
	 * @param usersID
	 *            接收者的ID
	 * @param sendID
	 *            发送资源的ID
	 * @param request
	 */
	public void sendMyResources(String token, String usersID, String sendID,
			final MCacheRequest<BaseEntity> request) {
		request.setCacheTime(3L).setCacheKey("api/faSongWoDeZiYuan").setDisableCache(true);
		RequestData requestData = request.getRequestData();
		requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/faSongWoDeZiYuan");
		requestData.addPostData("faSongZheId", MyApplication.getInstance().getUser_2()
				.getYongHuId());
		// usersID and sendID each go as one string, so several ids must already be joined by the
		// caller into whatever form the server expects.
		requestData.addPostData("jieShouZheIds", usersID);
		requestData.addPostData("woDeZiYuanIds", sendID);
		requestData.addPostData("token", token);
		request.setTimeout(16000);
		request.send();
	}

	/**
	 * 分享市场资源
	 * 
	 * @param id
	 * @param request
	 */
	public void shareMarketResource(String id, MCacheRequest<BaseEntity> request) {
		request.setCacheTime(3L).setCacheKey("api/fenXiangShiChangZiYuan").setDisableCache(true);
		RequestData requestData = request.getRequestData();
		requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/fenXiangShiChangZiYuan");
		requestData.addPostData("yongHuId", MyApplication.getInstance().getUser_2()
				.getYongHuId());
		requestData.addPostData("shiChangZiYuanId", id);
		request.setTimeout(16000);
		request.send();
	}

	/**
	 * 获取家长我相关信息
	 * 
	 * @param jiaZhangId
	 * @param request
	 */
	public void getParentInfo(String jiaZhangId,
			MCacheRequest<BaseEntity<JiaZhangInfo>> request) {
		request.setCacheTime(3L).setCacheKey("api/jiaZhangWo").setDisableCache(true);
		RequestData requestData = request.getRequestData();
		requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/jiaZhangWo");
		// getParentInfo and getParentData send the same jiaZhangId field and share the
		// JiaZhangInfo response type; only the endpoint differs.
		requestData.addPostData("jiaZhangId", jiaZhangId);
		request.setTimeout(16000);
		request.send();
	}

	// 获取家长详细信息
	public void getParentData(String jiaZhangId,
			MCacheRequest<BaseEntity<JiaZhangInfo>> request) {
		request.setCacheTime(3L).setCacheKey("api/jiaZhangZiLiao").setDisableCache(true);
		RequestData requestData = request.getRequestData();
		requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/jiaZhangZiLiao");
		requestData.addPostData("jiaZhangId", jiaZhangId);
		request.setTimeout(16000);
		request.send();
	}

	// 获取用户信息
	public void getMyData(String userId,
			MCacheRequest<BaseEntity<JiaZhangInfo>> request) {
		request.setCacheTime(3L).setCacheKey("api/getMyData").setDisableCache(true);
		RequestData requestData = request.getRequestData();
		requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/getMyData");
		// This endpoint keys the user as lowercase userid, not yongHuId as the other methods do,
		// so the field name must stay as written.
		requestData.addPostData("userid", userId);
		request.setTimeout(16000);
		request.send();
	}

	/**
	 * 保存家长资料
	 * 
	 * @param map
	 * @param request
	 */
	public void saveParentData(Map<String, Object> map,
			MCacheRequest<BaseEntity> request) {
		request.setCacheTime(3L).setCacheKey("api/baoCunJiaZhangZiLiao").setDisableCache(true);
		RequestData requestData = request.getRequestData();
		requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/baoCunJiaZhangZiLiao");
		// Like commentOnResource, the map goes through addParams rather than addPostData(map), so
		// its keys must match this endpoint's field names.
		addParams(requestData, map);
		request.setTimeout(16000);
		request.send();
	}

	/**
	 * 获取省的信息
	 * 
	 * @param request
	 */
	public void getProvinces(MCacheRequest<BaseEntity<ProvinceInfo>> request) {
		request.setCacheTime(3L).setCacheKey("api/huoQuSheng").setDisableCache(true);
		RequestData requestData = request.getRequestData();
		requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/huoQuSheng");
		request.setTimeout(16000);
		request.send();
	}

	/**
	 * 获取城市
	 * 
	 * @param provinceID
	 * @param request
	 */
	public void getCitiesByProvinceId(Long provinceID,
			MCacheRequest<BaseEntity<CityInfo>> request) {
		request.setCacheTime(3L).setCacheKey("api/tongGuoProviceIDHuoQuShi")
				.setDisableCache(true);
		RequestData requestData = request.getRequestData();
		// The post field is added before the URL is set; the two steps touch separate parts of
		// RequestData.
		requestData.addPostData("provinceID", provinceID);
		requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/tongGuoProviceIDHuoQuShi");
		request.setTimeout(16000);
		request.send();
	}

	/**
	 * 
	 * @param cityID
	 * @param request
	 */
	public void getDistrictsByCityId(Long cityID,
			MCacheRequest<BaseEntity<AreaInfo>> request) {
		request.setCacheTime(3L).setCacheKey("api/tongGuoCityIDHuoQuQu").setDisableCache(true);
		RequestData requestData = request.getRequestData();
		requestData.addPostData("cityID", cityID);
		requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/tongGuoCityIDHuoQuQu");
		request.setTimeout(16000);
		request.send();
	}

	/**
	 * 账户信息
	 * 
	 * @param request
	 */
	public void getAccountInfo(String userId,
			MCacheRequest<BaseEntity<AccountInfo>> request) {
		request.setCacheTime(3L).setCacheKey("api/zhangHuXingxi").setDisableCache(true);
		RequestData requestData = request.getRequestData();
		// The user id comes in as an argument instead of from the application's current user, so
		// the call targets whatever id the caller passes.
		requestData.addPostData("yongHuId", userId);
		requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/zhangHuXingxi");
		request.setTimeout(16000);
		request.send();
	}

	/**
	 * 获取交易记录列表
	 * 
	 * @param request
	 */
	public void getTransactionRecords(String userId, int type, int count,
			MCacheRequest<BaseEntity<JiaoYiJiLuInfo>> request) {
		request.setCacheTime(3L).setCacheKey("api/jiaoYiJiLu").setDisableCache(true);
		RequestData requestData = request.getRequestData();
		requestData.addPostData("yongHuId", userId);
		// type is sent as caoZuoLeiXing and count as the page number, not a total, so count 2 asks
		// for the second page of 10 records.
		requestData.addPostData("caoZuoLeiXing", type);
		requestData.addPostData("dangQianYeMa", count);
		requestData.addPostData("meiYeShuLiang", 10);
		requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/jiaoYiJiLu");
		request.setTimeout(16000);
		request.send();
	}

	/**
	 * 获取余额
	 * 
	 * @param request
	 */
	public void getBalance(String userId, MCacheRequest<YuEResult> request) {
		// The request is typed to YuEResult directly rather than to a BaseEntity wrapper, so its
		// handler receives that result type.
		request.setCacheTime(3L).setCacheKey("api/woDeYuE").setDisableCache(true);
		RequestData requestData = request.getRequestData();
		requestData.addPostData("yongHuId", userId);
		requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/woDeYuE");
		request.setTimeout(16000);
		request.send();

	}

	/**
	 * 提现
	 * 
	 * @param request
	 */
	public void withdrawCash(String userId, String name, String username,
			String card, String sprice, MCacheRequest<BaseEntity> request) {
		request.setCacheTime(3L).setCacheKey("api/woDeYuE").setDisableCache(true);
		RequestData requestData = request.getRequestData();
		requestData.addPostData("yongHuId", userId);
		requestData.addPostData("yinHangMingCheng", name);
		requestData.addPostData("yinHangHuMing", username);
		requestData.addPostData("yinHangKaHao", card);
		// The amount goes as the caller's string, unparsed and unformatted here.
		requestData.addPostData("jinQian", sprice);
		requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/tiXian");
		request.setTimeout(16000);
		request.send();

	}

	/**
	 * 市场资源列表
	 * 
	 * @param request
	 */
	public void getMarketResourceList(Map<String, Object> map,
			MCacheRequest<BaseEntity<MarketResours>> request) {
		request.setCacheTime(3L).setCacheKey("api/huoQuShiChangZiYuanLieBiao")
				.setDisableCache(true);
		RequestData requestData = request.getRequestData();
		// Every map entry is posted as given through addPostData(map), unlike the addParams path
		// that commentOnResource and saveParentData use.
		requestData.addPostData(map);
		requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/huoQuShiChangZiYuanLieBiao");
		request.setTimeout(16000);
		request.send();
	}

	/**
	 * 获取用户信息详情
	 * 
	 * @param userId
	 * @param targetUserId
	 * @param request
	 */
	public void getUserDetail(String userId, String targetUserId,
			MCacheRequest<BaseEntity<JiaZhangInfo>> request) {
		request.setCacheTime(3L).setCacheKey("api/huoQuYongHuXiangQing").setDisableCache(true);
		RequestData requestData = request.getRequestData();
		requestData.addPostData("yongHuId", userId);
		requestData.addPostData("beiYongHuId", targetUserId);
		requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/huoQuYongHuXiangQing");
		request.setTimeout(16000);
		request.send();
	}

	/**
	 * 查询悬赏消息列表
	 * 
	 * @param userId
	 * @param num
	 *            当前页码
	 * @param search
	 *            搜索
	 * @param request
	 */
	public void getMyBounties(String userId, int num, String search,
			MCacheRequest<BaseEntity<MyXuanShangInfo>> request) {
		request.setCacheTime(3L).setCacheKey("api/woDeXuanShang").setDisableCache(true);
		RequestData requestData = request.getRequestData();
		requestData.addPostData("yongHuId", userId);
		requestData.addPostData("dangQianYeMa", num);
		requestData.addPostData("meiYeShuLiang", 10);
		// A null search leaves the keyword field out entirely, while an empty string is still sent
		// as guanJianZi.
		if (search != null) {
			requestData.addPostData("guanJianZi", search);
		}
		requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/woDeXuanShang");
		request.setTimeout(16000);
		request.send();
	}

	/**
	 * 退出登录
	 * 
	 * @param userId
	 * @param request
	 */

	public void logout(String userId, MCacheRequest<BaseInfo> request) {
		// The response is typed to BaseInfo, unlike the BaseEntity types used elsewhere in this
		// class.
		request.setCacheTime(3L).setCacheKey("api/tuiChuDengLu").setDisableCache(true);
		RequestData requestData = request.getRequestData();
		requestData.addPostData("yongHuId", userId);
		requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/tuiChuDengLu");
		request.setTimeout(16000);
		request.send();

	}

	/**
	 * 回复评论
	 * 
	 * @param map
	 * @param request
	 */
	public void replyComment(Map<String, String> map,
			MCacheRequest<BaseEntity> request) {
		request.setCacheTime(3L).setCacheKey("api/huiFuPingLun").setDisableCache(true);
		RequestData requestData = request.getRequestData();
		// This map holds only String values, unlike the Map<String, Object> taken by
		// commentOnResource and getMarketResourceList.
		requestData.addPostData(map);
		requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/huiFuPingLun");
		request.setTimeout(16000);
		request.send();
	}

	/**
	 * 标记资源已读
	 * 
	 * @param recordId
	 * @param request
	 */
	public void markResourceRead(String recordId, MCacheRequest<BaseEntity> request) {
		request.setCacheTime(3L).setCacheKey("api/yiYueDuFaSongZiYuan").setDisableCache(true);
		RequestData requestData = request.getRequestData();
		// Reads the current user from the singleton, so the same null rule applies as in
		// complainMarketResource.
		requestData.addPostData("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
		requestData.addPostData("woDeZiYuanId", recordId);
		requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/yiYueDuFaSongDeZiYuan");
		request.setTimeout(16000);
		request.send();
	}

	/**
	 * 获取已读记录信息
	 * 
	 * @param id
	 * @param request
	 */
	public void getReadRecords(String id, MCacheRequest<WoDeZiYuanYiDuJiLuResult> request) {
		request.setCacheTime(3L).setCacheKey("api/woDeZiYuanYiDuJiLu").setDisableCache(true);
		RequestData requestData = request.getRequestData();
		requestData.addPostData("woDeZiYuanId", id);
		// Page 1 with a size of 1000 fetches everything in a single request, so at most 1000 read
		// records ever arrive per call.
		requestData.addPostData("dangQianYeMa", 1);
		requestData.addPostData("meiYeShuLiang", 1000);
		requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/woDeZiYuanYiDuJiLu");
		request.setTimeout(16000);
		request.send();
	}

	/**
	 * 获取未读记录信息
	 * 
	 * @param id
	 * @param request
	 */
	public void getUnreadRecords(String id, MCacheRequest<WoDeZiYuanYiDuJiLuResult> request) {
		request.setCacheTime(3L).setCacheKey("api/woDeZiYuanWeiDuJiLu").setDisableCache(true);
		RequestData requestData = request.getRequestData();
		requestData.addPostData("woDeZiYuanId", id);
		// Same single-page fetch as getReadRecords, capped at 1000 unread records.
		requestData.addPostData("dangQianYeMa", 1);
		requestData.addPostData("meiYeShuLiang", 1000);
		requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/woDeZiYuanWeiDuJiLu");
		request.setTimeout(16000);
		request.send();

	}

	/**
	 * Sends only the record id, with no user id, and the response type is
	 * ResourceDetailfoJiaoAnResult.
	 */
	public void getResourceDetail(String id, MCacheRequest<ResourceDetailfoJiaoAnResult> request) {
		request.setCacheTime(3L).setCacheKey("api/huoQuWoDeShiJuanZiYuanXiangQing").setDisableCache(true);
		RequestData requestData = request.getRequestData();
		requestData.addPostData("woDeZiYuanId", id);
		requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/huoQuWoDeShiJuanZiYuanXiangQing");
		request.setTimeout(16000);
		request.send();

	}

}
