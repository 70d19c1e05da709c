/*
 * Handles the response to checkPurchase and sets up the rating views from it. On code "1", the
 * first list entry's purchase flag decides the outcome. A flag of 0 hides the rating views and
 * turns off scoreEnabled. A flag of 1 shows the overall bar, sets all four bars to 5.0 and turns
 * scoreEnabled on; the ziYuanLeiXing extra then picks between the linked four-bar form and the
 * overall bar alone.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.ShiFouGouMaiZiYuanResult;
import com.talretix.preparationtools.utils.Dip2PxUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import in.srain.cube.util.CLog;

import org.apache.http.Header;
import org.json.JSONObject;

class Activity_AddComment$7 extends JsonHttpResponseHandler {
	final Activity_AddComment activity;
	
	 Activity_AddComment$7(Activity_AddComment activity)
	  {
		 super();
	    this.activity = activity;
	  }

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		CLog.d(activity.simpleName, response.toString());
		
		ShiFouGouMaiZiYuanResult result = JSON.parseObject(response.toString(), ShiFouGouMaiZiYuanResult.class);
		// Any other code, or a flag other than 0 or 1, changes nothing, so scoreEnabled keeps its
		// earlier value.
		if(result.getCode().equals("1")){
			int purchaseFlag = result.getList().get(0).getShiFouGouMaiBiaoZhi(); //是否购买标志
			if(purchaseFlag == 0){ //未购买 不能评分
				activity.scoreEnabled = false;
				activity.layout1.setVisibility(View.GONE);
				activity.rbRate.setVisibility(View.GONE);
				activity.layout2.setVisibility(View.GONE);
				activity.layout3.setVisibility(View.GONE);
				activity.layout4.setVisibility(View.GONE);
			}else if(purchaseFlag == 1){ //已购买
				activity.layout1.setVisibility(View.VISIBLE);
				activity.rbRate.setVisibility(View.VISIBLE);
				activity.scoreEnabled = true;
				// These calls can run the listeners attached in initData, so the sub-rating
				// listeners may set ratingsLinked to true and recompute rating at this point.
				activity.rbRate.setRating(5.0f);
				activity.rbRate2.setRating(5.0f);
				activity.rbRate3.setRating(5.0f);
				activity.rbRate4.setRating(5.0f);
				
				if(activity.getIntent().getIntExtra("ziYuanLeiXing", 0) == 5){ //评分项分为主项和子项   主项由子项分数确定
					activity.rbRate.setVisibility(View.VISIBLE);
					activity.layout1.setVisibility(View.VISIBLE);
					activity.layout2.setVisibility(View.VISIBLE);
					activity.layout3.setVisibility(View.VISIBLE);
					activity.layout4.setVisibility(View.VISIBLE);
					activity.etComment.setHeight(Dip2PxUtil.dip2px(activity, 150.0f));

					// As an indicator, the overall bar can't be changed by the user; it only
					// reflects the mean written by the sub-rating listeners.
					activity.rbRate.setIsIndicator(true);
				}
				else{
					activity.rbRate.setVisibility(View.VISIBLE);
					activity.rbRate.setStepSize(1.0f);  //设置星星中间的步进值。0.5表示可选中半颗星
					activity.layout1.setVisibility(View.VISIBLE);
					//主项分数独立存在 
					activity.ratingsLinked = false;
					activity.layout2.setVisibility(View.GONE);
					activity.layout3.setVisibility(View.GONE);
					activity.layout4.setVisibility(View.GONE);
					activity.rbRate.setIsIndicator(false);
				}
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}
}
