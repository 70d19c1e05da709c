/*
 * Searches users by name through the market gateway, with this model's paged list typed to
 * SouSuoYongHuResult.
 */
package com.talretix.preparationtools.model.datamodel;

import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.SouSuoYongHuResult;
import com.talretix.preparationtools.request.MCacheRequest;

import in.srain.cube.request.RequestData;
import in.srain.cube.views.list.ListPageInfo;

import java.io.Serializable;

public class SouSuoYongHuModel extends AbsPagedListDataModel<SouSuoYongHuResult> implements Serializable {

	public SouSuoYongHuModel(int data_num) {
		mListPageInfo = new ListPageInfo<>(data_num);
	}
	
	public void searchUsers(String userName,MCacheRequest<SouSuoYongHuResult> request) {
		
		request.setCacheTime(3L)
		.setCacheKey("api/souSuoYongHuModel").setDisableCache(true);
		
		RequestData requestData = request.getRequestData();
		requestData.setRequestUrl("http://203.0.113.1:8080/marketGateway/souSuoYongHu");
		// Reading the current user's id throws if getUser_2() returns null.
		requestData.addPostData("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
		requestData.addPostData("beiYongHuMing", userName);
		// setTimeout is never called here, so the request's default timeout applies.
		request.send();
	}
	

}
