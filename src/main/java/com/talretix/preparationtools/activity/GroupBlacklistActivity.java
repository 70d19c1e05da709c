/*
 * Lists the members blocked from one chat group and lets each be unblocked. initData sets an
 * adapter over blocked and calls loadBlacklist, which reads the blocked names from the chat SDK on
 * a worker thread and copies them into blocked on the UI thread. Then showList refreshes the rows
 * and the empty view, and loadUsers fetches profiles so rows can switch from the bare name to a
 * nickname and avatar. Unblocking also runs on a worker thread, and the name is dropped from the
 * list only after the SDK call returns.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.easemob.chat.EMGroupManager;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.entity.HuoQuYongHuXiangQingResult;
import com.talretix.preparationtools.entity.UserInfo;
import com.talretix.preparationtools.model.datamodel.EasemobModel;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.UserUtils;

import in.srain.cube.request.JsonData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 群黑名单: the members the owner moved into the group's blacklist (GroupDetailsActivity, extra
 * "groupId"), each with a button that takes them out of it.
 */
public class GroupBlacklistActivity extends BaseActivity {

	String groupId;
	ListView listView;
	TextView emptyView;
	/**
	 * Names from the chat SDK's blacklist, in the order it returns them; the adapter's rows and
	 * the empty view both follow this list.
	 */
	List<String> blocked = new ArrayList<String>();
	/**
	 * Profiles keyed by user id and filled by loadUsers; a row whose name has no entry yet shows
	 * the bare name and passes null as its avatar.
	 */
	HashMap<String, UserInfo> users = new HashMap<String, UserInfo>();
	BaseAdapter adapter;
	EasemobModel easemobModel = new EasemobModel(1);

	@Override
	public void initViews() {
		setContentView(R.layout.activity_group_blacklist);
	}

	@Override
	public void initData() {
		// Every SDK call on this screen uses this group id.
		groupId = getIntent().getStringExtra("groupId");
		listView = (ListView) findViewById(R.id.list);
		emptyView = (TextView) findViewById(R.id.tv_empty);
		adapter = new BaseAdapter() {
			public int getCount() {
				return blocked.size();
			}

			public Object getItem(int position) {
				return blocked.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = View.inflate(GroupBlacklistActivity.this, R.layout.item_group_blacklist, null);
				}
				// Final so the click listener keeps this row's name rather than its position,
				// which would point at another user once a removal shifts the rows.
				final String username = blocked.get(position);
				UserInfo user = users.get(username);
				((TextView) convertView.findViewById(R.id.tv_name)).setText(user == null ? username : user.getNiCheng());
				UserUtils.loadImage(GroupBlacklistActivity.this, user == null ? null : user.getTouXiang(),
						(ImageView) convertView.findViewById(R.id.iv_avatar));
				// A new listener is set on every bind, replacing the one a recycled row still held
				// for another user.
				convertView.findViewById(R.id.btn_remove).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						removeOutOfBlacklist(username);
					}
				});
				return convertView;
			}
		};
		listView.setAdapter(adapter);
		// Loading starts after setAdapter so the first result has an adapter to notify.
		loadBlacklist();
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

	final void loadBlacklist() {
		new Thread(new Runnable() {
			public void run() {
				try {
					// getBlockedUsers blocks, so it runs off the UI thread; its result reaches
					// blocked only inside runOnUiThread, because the adapter reads that list.
					final List<String> list = EMGroupManager.getInstance().getBlockedUsers(groupId);
					runOnUiThread(new Runnable() {
						public void run() {
							blocked.clear();
							// A null result is treated as an empty blacklist, which shows the
							// empty view.
							if (list != null) {
								blocked.addAll(list);
							}
							showList();
							// Profiles are requested after the list is shown, so bare names appear
							// first and nicknames replace them when the reply arrives.
							loadUsers();
						}
					});
				} catch (final Exception e) {
					runOnUiThread(new Runnable() {
						public void run() {
							// On failure the list keeps whatever it showed before.
							showToast("获取黑名单失败", Toast.LENGTH_SHORT);
						}
					});
				}
			}
		}).start();
	}

	final void showList() {
		adapter.notifyDataSetChanged();
		emptyView.setVisibility(blocked.isEmpty() ? View.VISIBLE : View.GONE);
	}

	final void loadUsers() {
		// Sends no request when nothing is blocked.
		if (blocked.isEmpty()) {
			return;
		}
		StringBuilder ids = new StringBuilder();
		for (String id : blocked) {
			// Joins the ids with commas and no trailing comma; for example ["a","b","c"] gives
			// "a,b,c".
			ids.append(ids.length() == 0 ? "" : ",").append(id);
		}
		easemobModel.getGroupUserInfo(ids.toString(), new MCacheRequest<BaseInfo>() {
			@Override
			public BaseInfo processOriginDataFromServer(JsonData data) {
				return JSON.parseObject(data.toString(), HuoQuYongHuXiangQingResult.class);
			}

			@Override
			public void onRequestSuccess(BaseInfo info) {
				HuoQuYongHuXiangQingResult result = (HuoQuYongHuXiangQingResult) info;
				// Only a reply with code "1" and a list is used; any other reply leaves the rows
				// showing bare names.
				if ("1".equals(result.getCode()) && result.getList() != null) {
					for (UserInfo user : result.getList()) {
						// Keyed by getYongHuId, which must equal the name in blocked for a row to
						// find its profile.
						users.put(user.getYongHuId(), user);
					}
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	/** 移出黑名单 */
	final void removeOutOfBlacklist(final String username) {
		showProgressDialog("正在移出…");
		new Thread(new Runnable() {
			public void run() {
				try {
					EMGroupManager.getInstance().unblockUser(groupId, username);
					runOnUiThread(new Runnable() {
						public void run() {
							dismissProgressDialog();
							// Removes only the local entry; the blacklist is not reloaded, and
							// users keeps the removed profile.
							blocked.remove(username);
							showList();
						}
					});
				} catch (final Exception e) {
					runOnUiThread(new Runnable() {
						public void run() {
							dismissProgressDialog();
							showToast("移出失败", Toast.LENGTH_SHORT);
						}
					});
				}
			}
		}).start();
	}
}
