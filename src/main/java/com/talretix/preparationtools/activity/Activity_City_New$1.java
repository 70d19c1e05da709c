/*
 * Request callback that loads a province's cities. The server JSON is parsed into a CityResult,
 * and when the code is "1" the cities are appended to the activity's list and the adapter is
 * refreshed. The progress dialog is dismissed on success, whatever the code, and on failure.
 */
package com.talretix.preparationtools.activity;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.entity.CityInfo;
import com.talretix.preparationtools.entity.CityResult;
import com.talretix.preparationtools.request.MCacheRequest;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

class Activity_City_New$1 extends MCacheRequest {

	final Activity_City_New activity;

	Activity_City_New$1(Activity_City_New activity) {
		this.activity = activity;
	}

	@Override
	public void onRequestSuccess(Object data) {
		// The cast expects data to be a BaseEntity such as the CityResult that parseCities builds.
		handleCities((BaseEntity) data);
	}

	@Override
	public Object processOriginDataFromServer(JsonData data) {
		return parseCities(data);
	}

	public void handleCities(BaseEntity<CityInfo> cities) {
		if (cities.getCode().equals("1")) {
			activity.cities.addAll(cities.getList());
			activity.adapter.notifyDataSetChanged();
		}
		activity.dialog.dismissProgress();
	}

	public BaseEntity<CityInfo> parseCities(JsonData jsonData) {
		return JSON.parseObject(jsonData.toString(), CityResult.class);
	}

	@Override
	public void onRequestFail(FailData failData) {
		super.onRequestFail(failData);
		activity.dialog.dismissProgress();
	}
}
