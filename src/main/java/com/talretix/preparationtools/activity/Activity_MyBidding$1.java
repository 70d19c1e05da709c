/*
 * Turns the server's JSON array of the user's bids into MyBidding objects for Activity_MyBidding.
 * onSuccess rebuilds the activity's biddings list from scratch and then tells the activity's
 * adapter to redraw. That is enough because Activity_MyBidding$MyAdapter reads that field on every
 * call.
 */
package com.talretix.preparationtools.activity;

import com.talretix.easemob.url.APPFINAL$HttpCallBackList;
import com.talretix.preparationtools.entity.MyBidding;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

// 获取我的竞标数据
class Activity_MyBidding$1 implements APPFINAL$HttpCallBackList {
	final Activity_MyBidding activity;

	Activity_MyBidding$1(Activity_MyBidding activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int statusCode) {
	}

	@Override
	public void onSuccess(JSONArray jsonArray) {
		this.activity.biddings = new ArrayList<MyBidding>();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObject = jsonArray.optJSONObject(i);
			// optString yields an empty string for a missing key, so an incomplete entry still
			// becomes a MyBidding with blank fields rather than throwing.
			String id = jsonObject.optString("jingBiaoId");
			String title = jsonObject.optString("biaoTi");
			String competitiveCount = jsonObject.optString("jingBiaoRenShuLiang");
			String priceQi = jsonObject.optString("jiaGeQi");
			String priceZhi = jsonObject.optString("jiaGeZhi");
			String bidingPrice = jsonObject.optString("jingBiaoJiaGe");
			String avgPrice = jsonObject.optString("pingJunJiaGe");
			String stage = jsonObject.optString("xueDuan");
			String subject = jsonObject.optString("xueKe");
			String grade = jsonObject.optString("nianJi");
			String zhuangTai = jsonObject.optString("zhuangTai");
			this.activity.biddings.add(new MyBidding(id, title, competitiveCount,
					priceQi, priceZhi, bidingPrice, avgPrice, stage, subject,
					grade, zhuangTai));
		}
		this.activity.adapter.notifyDataSetChanged();
	}
}
