/*
 * Fetches details for a group of users for Activity_NewFriend. processOriginDataFromServer parses
 * the raw JSON into HuoQuYongHuXiangQingResult. onRequestSuccess casts it back, indexes the users
 * by user id and hands that map to the activity's adapter before redrawing it.
 */
package com.talretix.preparationtools.activity;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.entity.HuoQuYongHuXiangQingResult;
import com.talretix.preparationtools.entity.UserInfo;
import com.talretix.preparationtools.request.MCacheRequest;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

import java.util.HashMap;
import java.util.List;

/**
 * 获取一组用户的详情
 */
class Activity_NewFriend$HuoQuYiZuYongHuXinXiMCacheRequest extends
		MCacheRequest<BaseInfo> {
	final Activity_NewFriend activity;

	Activity_NewFriend$HuoQuYiZuYongHuXinXiMCacheRequest(
			Activity_NewFriend activity) {
		this.activity = activity;
	}

	@Override
	public void onRequestFail(FailData failData) {
		super.onRequestFail(failData);
	}

	@Override
	public void onRequestSuccess(BaseInfo remoteData) {
		HuoQuYongHuXiangQingResult result = (HuoQuYongHuXiangQingResult) remoteData;
		List<UserInfo> userInfos = result.getList();
		HashMap<String,UserInfo> userMap = new HashMap<String,UserInfo>();
		for(UserInfo user : userInfos){
			// Keyed by user id; if the same id appears twice, the later UserInfo replaces the
			// earlier one.
			userMap.put(user.getYongHuId(), user);
		}
		activity.adapter.setUsersInfo(userMap);
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public BaseInfo processOriginDataFromServer(JsonData data) {
		return JSON.parseObject(data.toString(),
				HuoQuYongHuXiangQingResult.class);
	}
}
