package com.talretix.preparationtools.model.datamodel;

import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.SouSuoYongHuResult;
import com.talretix.preparationtools.request.MCacheRequest;

import in.srain.cube.request.RequestData;
import in.srain.cube.views.list.ListPageInfo;

import java.io.Serializable;

public class SouSuoYongHuModel extends AbsPagedListDataModel<SouSuoYongHuResult> implements Serializable {

	public SouSuoYongHuModel(int data_num) {
		pageInfo = new ListPageInfo<>(data_num);
	}
	
	public void searchUsers(String userName,MCacheRequest<SouSuoYongHuResult> request) {
		
		request.a(3L)
		.b("api/souSuoYongHuModel").a(true);
		
		RequestData requestData = request.getRequestData();
		requestData.a("http://203.0.113.1:8080/marketGateway/souSuoYongHu");
		requestData.a("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
		requestData.a("beiYongHuMing", userName);
		request.f();
	}
	

}
