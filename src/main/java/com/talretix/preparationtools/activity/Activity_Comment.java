/*
 * Lists one kind of notice for the logged-in user, fetched from the market gateway by user id and
 * the kind passed in as the extra key. initData relies on the layout set in initViews to find the
 * list and the empty label. It builds an adapter backed directly by the notices list and starts
 * the load. A reply with code 1 replaces the whole list and shows the empty label when nothing
 * came back. Any other code, or a network failure, leaves the list as it was and shows a toast.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One kind of notice (Activity_Notifi, extra "key": "resource" 资源更新, "xuanshang" 悬赏消息,
 * "biding" 竞标消息), newest first.
 */
public class Activity_Comment extends BaseActivity {

	String key;
	ListView listView;
	TextView emptyView;
	List<JSONObject> notices = new ArrayList<JSONObject>();
	BaseAdapter adapter;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_comment);
	}

	@Override
	public void initData() {
		// The same key picks the title and is sent as leiXing; any other key, including a missing
		// one, gets the resource-update title.
		key = getIntent().getStringExtra("key");
		((TextView) findViewById(R.id.tv_title)).setText(
				"xuanshang".equals(key) ? "悬赏消息" : "biding".equals(key) ? "竞标消息" : "资源更新");
		listView = (ListView) findViewById(R.id.list);
		emptyView = (TextView) findViewById(R.id.tv_empty);
		adapter = new BaseAdapter() {
			public int getCount() {
				return notices.size();
			}

			public Object getItem(int position) {
				return notices.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			// Rows are reused through convertView, so each bind sets all three texts again;
			// optString gives a blank for a missing field rather than throwing.
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = View.inflate(Activity_Comment.this, R.layout.item_comment, null);
				}
				JSONObject notice = notices.get(position);
				((TextView) convertView.findViewById(R.id.tv_item_title)).setText(notice.optString("biaoTi"));
				((TextView) convertView.findViewById(R.id.tv_item_content)).setText(notice.optString("neiRong"));
				((TextView) convertView.findViewById(R.id.tv_item_time)).setText(notice.optString("shiJian"));
				return convertView;
			}
		};
		listView.setAdapter(adapter);
		loadNotices();
	}

	@Override
	public void initListeners() {
	}

	@Override
	public void onClick(View v) {
	}

	public void back(View view) {
		finish();
	}

	final void loadNotices() {
		RequestParams params = new RequestParams();
		// The logged-in user's id limits the reply to that user's notices.
		params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
		params.put("leiXing", key);
		MyApplication.httpClient.post("http://203.0.113.1:8080/marketGateway/huoQuTongZhiLieBiao", params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						// optString turns a numeric code into text, so a code of 1 passes whether
						// the server sends it as a number or a string.
						if ("1".equals(response.optString("code"))) {
							// Clearing before filling makes a reload replace the list rather than
							// add to it.
							notices.clear();
							JSONArray list = response.optJSONArray("list");
							// A reply without a list counts as no notices, so the empty label
							// shows.
							for (int i = 0; list != null && i < list.length(); i++) {
								notices.add(list.optJSONObject(i));
							}
							adapter.notifyDataSetChanged();
							emptyView.setVisibility(notices.isEmpty() ? View.VISIBLE : View.GONE);
						} else {
							showToast(response.optString("message"), Toast.LENGTH_SHORT);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
						showToast("请检查网络", Toast.LENGTH_SHORT);
					}
				});
	}
}
