/*
 * Fetches the public groups from the gateway for the current user's id and lists each one with its
 * name, member count and avatar. initData sets the adapter over groups and starts loadGroups. A
 * code "1" reply replaces the whole list and toggles the empty view, while any other code keeps
 * the old list and shows the server's message. Tapping a row passes that row's GroupInfo object to
 * _JoinGroupDetailActivity under the "GroupInfo" extra.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.GroupInfo;
import com.talretix.preparationtools.entity.HuoQuQunLieBiaoResult2;
import com.talretix.preparationtools.utils.UserUtils;

import org.apache.http.Header;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 公开群: the groups anyone may ask to join (from GroupsActivity_Temp). A group opens its detail
 * page, as in Activity_FindGroup.
 */
public class PublicGroupsActivity extends BaseActivity {

	ListView listView;
	TextView emptyView;
	/**
	 * Backing list for the adapter; each successful load replaces it as a whole, and the click
	 * listener reads it by position.
	 */
	List<GroupInfo> groups = new ArrayList<GroupInfo>();
	BaseAdapter adapter;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_public_groups);
	}

	@Override
	public void initData() {
		listView = (ListView) findViewById(R.id.list);
		emptyView = (TextView) findViewById(R.id.tv_empty);
		adapter = new BaseAdapter() {
			public int getCount() {
				return groups.size();
			}

			public Object getItem(int position) {
				return groups.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = View.inflate(PublicGroupsActivity.this, R.layout.item_public_group, null);
				}
				GroupInfo group = groups.get(position);
				((TextView) convertView.findViewById(R.id.tv_name)).setText(group.getMingCheng());
				((TextView) convertView.findViewById(R.id.tv_count)).setText(group.getQunRenYuanShu() + "人");
				UserUtils.loadImage(PublicGroupsActivity.this, group.getTouXiang(),
						(ImageView) convertView.findViewById(R.id.iv_avatar));
				return convertView;
			}
		};
		listView.setAdapter(adapter);
		// Started after setAdapter so the reply has an adapter to notify.
		loadGroups();
	}

	@Override
	public void initListeners() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Passes the group object itself rather than only its id.
				startActivity(new Intent(PublicGroupsActivity.this, _JoinGroupDetailActivity.class)
						.putExtra("GroupInfo", groups.get(position)));
			}
		});
	}

	@Override
	public void onClick(View v) {
	}

	public void back(View view) {
		finish();
	}

	final void loadGroups() {
		RequestParams params = new RequestParams();
		params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
		MyApplication.httpClient.post("http://203.0.113.1:8080/marketGateway/huoQuGongKaiQun", params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						// The reply object is turned back into text and parsed with fastjson into
						// HuoQuQunLieBiaoResult2.
						HuoQuQunLieBiaoResult2 result = JSON.parseObject(response.toString(), HuoQuQunLieBiaoResult2.class);
						if ("1".equals(result.getCode())) {
							groups.clear();
							// A null list counts as no groups and shows the empty view.
							if (result.getList() != null) {
								groups.addAll(result.getList());
							}
							adapter.notifyDataSetChanged();
							// The empty view changes only after a successful load; a failed load
							// leaves it as it was.
							emptyView.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
						} else {
							showToast(result.getMessage(), Toast.LENGTH_SHORT);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
						// On failure the list keeps whatever it showed before.
						showToast("请检查网络", Toast.LENGTH_SHORT);
					}
				});
	}
}
