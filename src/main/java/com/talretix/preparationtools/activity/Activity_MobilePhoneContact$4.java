/*
 * Server request for the uploaded phone numbers. processOriginDataFromServer parses the JSON reply
 * into a result list. When the code is "1", each result is matched by phone number against the
 * displayed contacts, its number, flag and user id are copied onto each match, and the list is
 * redrawn. A failed request only shows a toast.
 */
package com.talretix.preparationtools.activity;

import com.alibaba.fastjson.JSONObject;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.entity.ContactInfo;
import com.talretix.preparationtools.entity.ShouJiLianXiRenLieBiaoInfo;
import com.talretix.preparationtools.entity.ShouJiLianXiRenLieBiaoResultInfo;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.SuperToastManager;

import java.util.Iterator;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

class Activity_MobilePhoneContact$4 extends MCacheRequest<BaseInfo> {
	final Activity_MobilePhoneContact activity;

	Activity_MobilePhoneContact$4(
			Activity_MobilePhoneContact activity) {
		this.activity = activity;

	}

	@Override
	public void onRequestFail(FailData failData) {
		SuperToastManager.makeToast(this.activity, "请求失败", 0).show();
	}

	@Override
	public void onRequestSuccess(BaseInfo baseInfo) {
		// Any other code is ignored, with no redraw and no message.
		if (baseInfo.getCode().equals("1")) {
			Iterator resultIterator = ((ShouJiLianXiRenLieBiaoResultInfo) baseInfo)
					.getList().iterator();
			while (resultIterator.hasNext()) {
				ShouJiLianXiRenLieBiaoInfo resultInfo = (ShouJiLianXiRenLieBiaoInfo) resultIterator
						.next();
				Iterator contactIterator = this.activity.displayedContacts
						.iterator();
				while (contactIterator.hasNext()) {
					ContactInfo contactInfo = (ContactInfo) contactIterator
							.next();
					// Each result is checked against every contact, so contacts sharing a number
					// all receive the same flag and user id; the adapter uses that flag to pick
					// the row's button.
					if (contactInfo.getPhone().equals(
							resultInfo.getShouJiHaoMa())) {
						contactInfo
								.setShouJiHaoMa(resultInfo
										.getShouJiHaoMa());
						contactInfo
								.setBiaoZhi(resultInfo
										.getBiaoZhi());
						contactInfo
								.setYongHuId(resultInfo
										.getYongHuId());
					}
				}
			}
			this.activity.refreshView();
		}
	}

	@Override
	public BaseInfo processOriginDataFromServer(JsonData jsonData) {
		return JSONObject.parseObject(
				jsonData.toString(),
				ShouJiLianXiRenLieBiaoResultInfo.class);
	}
}
