/*
 * Handles the JSON reply to a friend-circle query by writing results into the owning
 * Activity_FriendCircle's fields and views. It reaches the activity through a soft reference and
 * does nothing if that has been cleared. A reply whose code is "1" is parsed as FriendCircleInfo,
 * and its rows replace the list on page 1 or are appended on later pages. The list is then shown,
 * or contacts are loaded if no rows exist. Failure resets loading, steps pageNum back and shows a
 * toast.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.FriendCircleInfo;
import com.talretix.preparationtools.entity.MarketResours;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.loopj.android.http.JsonHttpResponseHandler;

import in.srain.cube.util.CLog;

import java.lang.ref.SoftReference;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询朋友圈的异步返回类
 */
final class Activity_FriendCircle$CircleJsonHttpResponseHandler extends
		JsonHttpResponseHandler {
	/**
	 * A soft reference, so the pending request does not keep the activity alive; each access calls
	 * get() again.
	 */
	SoftReference<Activity_FriendCircle> circleRef;

	public Activity_FriendCircle$CircleJsonHttpResponseHandler(Activity_FriendCircle ref) {
		circleRef = new SoftReference<>(ref);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
								   JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		if (circleRef.get() != null) {
			circleRef.get().loading = false;
			circleRef.get().dialogHelper.dismissProgress();
			CLog.d("Activity_FriendCircle", response.toString());
			try {
				// Any code other than "1" shows a toast; a missing "code" key throws
				// JSONException, and the catch below still ends the refresh.
				if (response.getString("code").equals("1")) {
					// Page 1 is a fresh load, so old rows are dropped before new ones are added.
					if (circleRef.get().pageNum == 1) {
						circleRef.get().resources.clear();
					}
					circleRef.get().circleInfo = JSON.parseObject(response
							.toString(), FriendCircleInfo.class);

					List<MarketResours> resources = circleRef.get().circleInfo
							.getList();
					// 放置数据
					if (!ListUtil.isListEmpty(resources)) {
						circleRef.get().resources.addAll(resources);
					}
					// Checks the combined list: an empty page 2 after 10 earlier rows still shows
					// the list.
					if (circleRef.get().resources.size() > 0) {
						circleRef.get().listView.setVisibility(View.VISIBLE);
						circleRef.get().titleText.setVisibility(View.GONE);
					} else {
						circleRef.get().getContactList();
						circleRef.get().resourceEmpty = true;
					}
					circleRef.get().adapter.notifyDataSetChanged();
					circleRef.get().listView.onRefreshComplete();
				} else {
					SuperToastManager.makeToast(circleRef.get(), "加载失败", Toast.LENGTH_SHORT).show();
					circleRef.get().listView.onRefreshComplete();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				circleRef.get().listView.onRefreshComplete();
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
								   Throwable e, JSONObject errorResponse) {
		super.onFailure(statusCode, headers, e, errorResponse);
		if (circleRef.get() != null) {
			circleRef.get().loading = false;
			// A failed later page is asked for again on the next pull-up.
			if (circleRef.get().pageNum > 1) {
				circleRef.get().pageNum--;
			}
			circleRef.get().listView.onRefreshComplete();
			circleRef.get().dialogHelper.dismissProgress();
			SuperToastManager.makeToast(circleRef.get(), "加载失败", Toast.LENGTH_SHORT).show();
		}
	}

}
