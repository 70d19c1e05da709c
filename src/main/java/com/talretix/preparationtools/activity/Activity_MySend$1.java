/*
 * Handles the reply to the published-resources request of Activity_MySend. The JSON string under
 * list is parsed with fastjson into MarketResours objects, which replace the activity's resources,
 * and then the adapter redraws.
 */
package com.talretix.preparationtools.activity;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.MarketResours;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class Activity_MySend$1 extends JsonHttpResponseHandler {
	final Activity_MySend activity;

	Activity_MySend$1(Activity_MySend activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		try {
			this.activity.resources = JSON.parseArray(response.getString("list"), MarketResours.class);
			this.activity.adapter.notifyDataSetChanged();
			return;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
