/*
 * Shows one user's posted resources, taking the user id from the "userid" intent extra. initData
 * wires the back button and the adapter. loadDynamics then requests page 1 with 10 items and fills
 * the dynamics list that the adapter reads, refreshing the list once the response is parsed.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.PeopleDynamic;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友的资源
 *
 */
public class Activity_FriendRes extends BaseActivity {

	private RelativeLayout backLayout;
	private ListView listView;
	Activity_FriendRes$MyAdapter adapter;
	private String userId;
	List<PeopleDynamic> dynamics;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_teacher_back:
			finish();
			break;
		}
	}

	@Override
	public void initData() {
		initData3();
		backLayout = (RelativeLayout) findViewById(R.id.rl_teacher_back);
		listView = (ListView) findViewById(R.id.listView);

		adapter = new Activity_FriendRes$MyAdapter(this);
		listView.setAdapter(adapter);

		loadDynamics(1, 10);
	}

	private void initData3() {
		userId = getIntent().getStringExtra("userid");
	}

	private void loadDynamics(int pageNum, int rstart) {
		// A new list replaces the old one before each request, so results never append to an
		// earlier load; the adapter reads this field directly, so it sees the new list.
		dynamics = new ArrayList<PeopleDynamic>();
		com.loopj.android.http.RequestParams rp = new com.loopj.android.http.RequestParams();
		rp.put("userid",
				userId);
		rp.put("pageNum", pageNum);
		// The second parameter is sent as the page size.
		rp.put("numPerPage", rstart);

		MyApplication.httpClient.post(
				"http://203.0.113.10:8080/marketGateway/getPeopleDynamic", rp, new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode,
											   Header[] headers, JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						// A response without "list" leaves the new list empty, and the adapter is
						// not notified.
						if(response.has("list")){
							try {
								JSONArray array = response.getJSONArray("list");
								for (int i = 0; i < array.length(); i++) {
									PeopleDynamic peopleDynamic = new PeopleDynamic();
									JSONObject obj = array.getJSONObject(i);
									// Only keys present in the item are copied, so setters for
									// absent keys are never called. The id is read from the
									// "marketResrouceId" key exactly as spelled here.
									if(obj.has("ziYuanLeiXing"))
										peopleDynamic.setZiYuanLeiXing(obj.getString("ziYuanLeiXing"));
									if(obj.has("ziYuanBiaoTi"))
									peopleDynamic.setZiYuanBiaoTi(obj.getString("ziYuanBiaoTi"));
									if(obj.has("chuangJianBiaoZhi"))
									peopleDynamic.setChuangJianBiaoZhi(obj.getString("chuangJianBiaoZhi"));
									if(obj.has("yongHuId"))
									peopleDynamic.setYongHuId(obj.getString("yongHuId"));
									if(obj.has("chuangJianShiJian"))
									peopleDynamic.setChuangJianShiJian(obj.getString("chuangJianShiJian"));
									if(obj.has("marketResrouceId"))
									peopleDynamic.setZiYuanId(obj.getString("marketResrouceId"));
									dynamics.add(peopleDynamic);
								}
								// If a JSONException stops the loop, items parsed before it stay
								// in the list but this notify is skipped, so they appear only on a
								// later redraw.
								adapter.notifyDataSetChanged();
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onFailure(int statusCode,
											   Header[] headers, Throwable e, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, e, errorResponse);
					}

				});
	}

	@Override
	public void initListeners() {
		backLayout.setOnClickListener(this);
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_teacher);

	}
}
