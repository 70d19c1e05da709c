/*
 * Request callback that fetches the resource's detail. The server JSON is parsed with fastjson
 * into a ResourceDetailfoJiaoAnResult. On success, the status of the first list entry decides what
 * the fragment shows: either a child fragment in the container or the exam paper HTML in the
 * WebView.
 */
package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.R;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.ResourceDetailfoJiaoAnResult;
import com.talretix.preparationtools.request.MCacheRequest;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

import java.lang.ref.SoftReference;

final class ActivityShiJuan_Fragment4$ShiJuanMCacheRequest extends MCacheRequest {
	/**
	 * A soft reference lets the fragment be collected while the request is pending, and in that
	 * case handleResult does nothing.
	 */
	private SoftReference<ActivityShiJuan_Fragment4> fragmentRef;
	@Override
	public void onRequestSuccess(Object data) {
		this.handleResult((ResourceDetailfoJiaoAnResult) data);
	}
	@Override
	public Object processOriginDataFromServer(JsonData jsonData) {
		return this.parseResult(jsonData);
	}
	public ActivityShiJuan_Fragment4$ShiJuanMCacheRequest(ActivityShiJuan_Fragment4 fragment) {
		fragmentRef = new SoftReference<ActivityShiJuan_Fragment4>(fragment);
	}
	public void handleResult(ResourceDetailfoJiaoAnResult result) {
		if ((fragmentRef.get() != null) && result.getCode().equals("1")) {
			// Only the first entry is read, so the list must be non-empty. Status 0 shows
			// ActivityJiaoAn_Fragment1_New for resId, and any other value loads the detail page
			// with resId as woDeZiYuanId.
			if (result.getList().get(0).getShiJuanDaSanZhuangTai().intValue() == 0) {
				FragmentTransaction transaction = fragmentRef.get().getChildFragmentManager().beginTransaction();
				Fragment fragment = ActivityJiaoAn_Fragment1_New.newInstance(fragmentRef.get().resId);
				transaction.replace(R.id.fl_shijuan_container, fragment).commit();
			}
			else {
				fragmentRef.get().webView.loadUrl("http://203.0.113.10:8080/marketGateway/huoQuWoDeZiYuanShiJuanHtmlXiangQing?woDeZiYuanId=" + fragmentRef.get().resId);
			}
		}
	}
	@Override
	public void onRequestFail(FailData failData) {
		super.onRequestFail(failData);
	}
	public ResourceDetailfoJiaoAnResult parseResult(JsonData jsonData) {
		return JSON.parseObject(jsonData.toString(), ResourceDetailfoJiaoAnResult.class);
	}
}
