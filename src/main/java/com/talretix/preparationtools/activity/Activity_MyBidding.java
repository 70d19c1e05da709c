/*
 * Screen listing the current user's bids. initData reads the stored user id, wires the ListView to
 * Activity_MyBidding$MyAdapter and posts one request for the first ten entries. When the reply
 * arrives, Activity_MyBidding$1 fills the biddings field and refreshes the adapter. Tapping a row
 * opens Activity_BidingDetail for that bid, and the back bar finishes the screen.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.MyBidding;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的竞标
 */
public class Activity_MyBidding extends BaseActivity implements
		OnItemClickListener {
	private ListView listView;
	private RelativeLayout backLayout;
	private List<String> items;
	private String userId;

	List<MyBidding> biddings;

	private void loadUserId() {
		SharedPreferences sp = getSharedPreferences("loginstate", MODE_PRIVATE);
		// Falls back to an empty string when no userId has been saved under loginstate, and that
		// empty value is still sent with the request.
		userId = sp.getString("userId", "");
	}

	@Override
	public void initData() {
		loadUserId();

		items = new ArrayList<String>();
		for (int i = 0; i < 10; i++) {
			items.add(i + "");
		}
		listView = (ListView) findViewById(R.id.lv_my_bidding);
		adapter = new Activity_MyBidding$MyAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// initListeners uses backLayout, so initData must run before it or the listener call hits
		// a null field.
		backLayout = (RelativeLayout) findViewById(R.id.rl_mybidding_back);

		loadBiddings(1, 10);
	}

	private void loadBiddings(int firstRow, int rows) {
		// Cleared before each request; the callback later replaces this list rather than appending
		// to it.
		biddings = new ArrayList<MyBidding>();
		RequestParams params = new RequestParams();
		params.put("yongHuId", userId);
		params.put("dangQianYeMa", firstRow);
		params.put("meiYeShuLiang", rows);
		Log.v("test", "my competitive url= http://203.0.113.10:8080/marketGateway/woDeJingBiao?"
				+ params.toString());

		APPFINAL.post(this,
				"http://203.0.113.10:8080/marketGateway/woDeJingBiao",
				params, new Activity_MyBidding$1(this));
	}

	@Override
	public void initListeners() {
		backLayout.setOnClickListener(this);
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_my_bidding);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_mybidding_back:
			finish();
			break;
		default:
			break;
		}
	}

	Activity_MyBidding$MyAdapter adapter;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(Activity_MyBidding.this,
				Activity_BidingDetail.class);

		// position indexes biddings directly, so it must match the list the adapter drew.
		intent.putExtra("xid", biddings.get(position).getBiddingId()); // 这里为竞标id
		intent.putExtra("isbid", true);
		startActivity(intent);
	}

}
