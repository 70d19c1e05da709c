/*
 * Lists the current user's bounties through PreparationModel2.getMyBounties and opens
 * Activity_BidingDetail for the one tapped. Four triggers drive it: resume, search, pull-down and
 * pull-up. Each sets the shared page field, and search also sets keyword, before calling
 * loadRewards. A reply for page 1 replaces the rows and a later page appends to them. A refused or
 * failed later page steps page back so the same page is asked for again.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.entity.MyXuanShangInfo;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.DecimalFormatUtil;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.pulltorefresh.PullToRefreshBase;
import com.talretix.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

/**
 * My bounties (悬赏), 10 a page, with a keyword search; pulled down to refresh, up for the next
 * page. A bounty opens its detail, where its bids are and where it can be cancelled.
 */
public class Activity_MyReward extends BaseActivity implements AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener2<ListView> {

	RelativeLayout backLayout;
	EditText searchInput;
	Button searchButton;
	TextView emptyView;
	PullToRefreshListView listView;
	/**
	 * Backing list of the adapter. It holds every page loaded since the last reset to page 1.
	 */
	List<MyXuanShangInfo> rewards = new ArrayList<MyXuanShangInfo>();
	RewardListAdapter adapter;
	PreparationModel2 model = new PreparationModel2(1);
	/**
	 * Page the next loadRewards asks for. It is reset to 1 on resume, search and pull-down, raised
	 * by pull-up, and lowered again when a later page fails.
	 */
	int page = 1;
	/**
	 * Search term sent with every page, null for no filter. It stays in force across refreshes
	 * until the next search replaces it.
	 */
	String keyword;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_my_reward_market);
	}

	@Override
	public void initData() {
		backLayout = (RelativeLayout) findViewById(R.id.rl_my_reward_back);
		searchInput = (EditText) findViewById(R.id.et_my_reward_search);
		searchButton = (Button) findViewById(R.id.btn_my_reward_search);
		emptyView = (TextView) findViewById(R.id.tv_my_reward_empty);
		listView = (PullToRefreshListView) findViewById(R.id.lv_my_reward);
		// BOTH enables pulling either way, which reaches onPullDownToRefresh or onPullUpToRefresh.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new RewardListAdapter();
		listView.setAdapter(adapter);
		// Kept hidden until a load succeeds, so "empty" is not shown before any data has arrived.
		emptyView.setVisibility(View.GONE);
	}

	@Override
	public void initListeners() {
		backLayout.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every return to the screen reloads from page 1, so pages beyond the first are dropped
		// until pulled again.
		page = 1;
		loadRewards();
	}

	@Override
	public void onClick(View v) {
		if (v == backLayout) {
			finish();
		} else if (v == searchButton) {
			String text = searchInput.getText().toString().trim();
			// A blank or all-space entry clears the filter instead of searching for an empty
			// string.
			keyword = text.isEmpty() ? null : text;
			page = 1;
			loadRewards();
		}
	}

	void loadRewards() {
		model.getMyBounties(MyApplication.getInstance().getUser_2().getYongHuId(), page, keyword,
				new MCacheRequest<BaseEntity<MyXuanShangInfo>>() {
					@Override
					public BaseEntity<MyXuanShangInfo> processOriginDataFromServer(JsonData data) {
						return JSON.parseObject(data.toString(), new TypeReference<BaseEntity<MyXuanShangInfo>>() {
						});
					}

					@Override
					public void onRequestSuccess(BaseEntity<MyXuanShangInfo> result) {
						// Ends the pull animation whatever the reply, before the early return
						// below.
						listView.onRefreshComplete();
						// Any code but "1" is a refusal. Its message is shown and page steps back:
						// with page 3 refused the counter returns to 2, so the next pull-up asks
						// for 3 again.
						if (!"1".equals(result.getCode())) {
							SuperToastManager.makeToast(Activity_MyReward.this, result.getMessage()).show();
							if (page > 1) {
								page--;
							}
							return;
						}
						// Page 1 is a fresh load, so the old rows go before the new ones are
						// added.
						if (page == 1) {
							rewards.clear();
						}
						// A null list adds nothing, but the empty view and the adapter are still
						// refreshed.
						if (result.getList() != null) {
							rewards.addAll(result.getList());
						}
						// Follows the whole list, not this page: an empty later page leaves the
						// earlier rows and no empty text.
						emptyView.setVisibility(rewards.isEmpty() ? View.VISIBLE : View.GONE);
						adapter.notifyDataSetChanged();
					}

					@Override
					public void onRequestFail(FailData failData) {
						listView.onRefreshComplete();
						// Same rollback on a network failure. Page 1 is never lowered, so the
						// counter stays at least 1.
						if (page > 1) {
							page--;
						}
					}
				});
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 1;
		loadRewards();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Raised before the request. Both failure callbacks take it back.
		page++;
		loadRewards();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List positions count the ListView's header views, so these are subtracted: with one
		// header, position 1 is rewards[0]. Taps on a header, or beyond the rows, fall outside the
		// range and do nothing.
		int index = position - listView.getRefreshableView().getHeaderViewsCount();
		if (index >= 0 && index < rewards.size()) {
			Intent intent = new Intent(this, Activity_BidingDetail.class);
			intent.putExtra("xid", rewards.get(index).getXuanShangId());
			intent.putExtra("isxs", true);
			startActivity(intent);
		}
	}

	/** 0 open, 2 a winner picked, 5 cancelled. */
	static String stateText(Integer state) {
		// Null and 0 both read as open. 5 gives the cancelled text and 4 the expired one; any
		// other value, 1 or 3 included, gives the winner-picked text.
		if (state == null || state == 0) {
			return "悬赏中";
		}
		return state == 5 ? "已取消" : state == 4 ? "已过期" : "已中标";
	}

	class RewardListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return rewards.size();
		}

		@Override
		public Object getItem(int position) {
			return rewards.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused as they come, and every field below is set on each call, so
			// no old values stay.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_my_reward_market, parent, false);
			}
			MyXuanShangInfo reward = rewards.get(position);
			((TextView) convertView.findViewById(R.id.tv_my_reward_title)).setText(reward.getBiaoTi());
			// Stage, grade and subject names joined by spaces. A lookup that yields null becomes
			// "null" in the concatenation, which replace removes, and trim cuts the ends: "null G
			// S" becomes "G S".
			String tags = (Dictionary.getStageName(reward.getXueDuan()) + " " + Dictionary.getGradeName(reward.getNianJi())
					+ " " + Dictionary.getSubjectName(reward.getXueKe())).replace("null", "").trim();
			((TextView) convertView.findViewById(R.id.tv_my_reward_tags)).setText(tags);
			((TextView) convertView.findViewById(R.id.tv_my_reward_price)).setText("￥"
					+ DecimalFormatUtil.format(reward.getJiaGeQi()) + "~" + DecimalFormatUtil.format(reward.getJiaGeZhi()));
			((TextView) convertView.findViewById(R.id.tv_my_reward_bids)).setText("竞标(" + reward.getJingBiaoRenShuLiang() + ")");
			((TextView) convertView.findViewById(R.id.tv_my_reward_state)).setText(stateText(reward.getZhuangTai()));
			return convertView;
		}
	}
}
