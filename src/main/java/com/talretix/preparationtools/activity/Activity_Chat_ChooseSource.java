/*
 * Screen for picking resources: the list is loaded page by page through the model into resources,
 * with a parallel checkedStates list holding each row's tick. Initial load, pull-down and keyword
 * search reset page to 1, pull-up advances it, and the request callback replaces or appends rows.
 * Confirming gathers the checked resources, returns them in the result Intent and closes the
 * screen.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.model.datamodel.PreparationModel;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.pulltorefresh.PullToRefreshBase;
import com.talretix.pulltorefresh.PullToRefreshListView;
import com.squareup.picasso.Picasso;

import in.srain.cube.util.CLog;

import java.util.ArrayList;
import java.util.List;

public class Activity_Chat_ChooseSource extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener2 {

	RelativeLayout backLayout;
	TextView titleView;
	Button rightButton;
	PullToRefreshListView listView;
	EditText queryInput;
	LinearLayout emptyLayout;
	LinearLayout bodyLayout;
	List<MyResc> resources;
	Activity_Chat_ChooseSource$MyAdapter adapter;
	Picasso picasso;
	/**
	 * 1-based page number; the request callback clears the lists when it is 1 and decrements it on
	 * failure.
	 */
	int page = 1;
	/**
	 * Counts empty pages returned since the last reset; drives the toasts on pull-up.
	 */
	int emptyCount = 0;
	/**
	 * Null until a search sets it; it then stays for later pulls.
	 */
	String keyword = null;
	PreparationModel model;
	/**
	 * Built with the field initializers, so one request object and its searchFlag serve every
	 * load.
	 */
	Activity_Chat_ChooseSource$MyResourceMCacheRequest resourceRequest = new Activity_Chat_ChooseSource$MyResourceMCacheRequest(this);
	List<Activity_Chat_ChooseSource$State> checkedStates;
	DialogHelper dialogHelper;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_paike);
		// Injection must follow setContentView so the views it looks up exist.
		ButterKnife.inject(this);
	}

	@Override
	public void initData() {
		titleView.setText("我的资源");
		rightButton.setVisibility(View.GONE);

		queryInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the Done action triggers a search, and returning true consumes every editor
				// action.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					if (TextUtils.isEmpty(queryInput.getText().toString())) {
						SuperToastManager.makeToast(Activity_Chat_ChooseSource.this,
								"请输入资源名", 0)
								.show();
 					} else {
						// A search restarts from page 1 with a fresh empty counter; searchFlag 1
						// keeps the body visible if nothing matches.
						emptyCount = 0;
						page = 1;
						keyword = queryInput.getText().toString();
						listView.setRefreshing();
						resourceRequest.searchFlag = 1;
						getMyResource();
					}
				}
				return true;
			}
		});
		picasso = Picasso.with(this);
		// BOTH enables pull-down reload and pull-up next page, handled by the two refresh
		// callbacks below.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(this);
		emptyLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Activity_Chat_ChooseSource.this,
						Activity_SendResource.class));
			}
		});
		rightButton.setText("确定");

		// The lists exist before the adapter is attached and before the first request, so the
		// adapter and callback find them.
		resources = new ArrayList<MyResc>();
		checkedStates = new ArrayList<Activity_Chat_ChooseSource$State>();
		model = new PreparationModel(10);
		adapter = new Activity_Chat_ChooseSource$MyAdapter(this);
		listView.setAdapter(adapter);
		dialogHelper = new DialogHelper(this);
		dialogHelper.createMessageDialog("", false);
		// The dialog stays up until the request callback dismisses it on success or failure.
		dialogHelper.showProgress();
		resourceRequest.searchFlag = 0;
		getMyResource();
	}

	public void getMyResource() {
		// Sends the current page and keyword; results arrive in resourceRequest.
		model.getMyResources(Integer.valueOf(page), keyword, resourceRequest);
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Reloading from page 1 makes the callback clear both lists; keyword and searchFlag keep
		// their last values.
		emptyCount = 0;
		page = 1;
		CLog.d(simpleName, "onPullDownToRefresh");
		getMyResource();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// From 3 empty pages on, emptyCount mod 3 picks one of three toasts: 3 gives the first, 4
		// the second, and 5 the third, resetting to 0 so the cycle restarts. The next page is
		// requested either way.
		if (emptyCount >= 3) {
			if (emptyCount % 3 == 0) {
				SuperToastManager.makeToast(Activity_Chat_ChooseSource.this,
						"没有了,不要再拉了", 1)
						.show();
			} else if (emptyCount % 3 == 1) {
				SuperToastManager.makeToast(Activity_Chat_ChooseSource.this,
						"真的没有了,不要再拉了", 1)
						.show();
			} else if (emptyCount % 3 == 2) {
				emptyCount = 0;
				SuperToastManager.makeToast(Activity_Chat_ChooseSource.this,
						"都说没有了,再拉也出不来...", 1)
						.show();
			}
		}
		CLog.d(simpleName, "onPullUpToRefresh");
		page++;
		getMyResource();
	}

	public void back() {
		finish();
	}

	public void ok() {
		ArrayList<MyResc> selectedResources = new ArrayList<MyResc>();
		int cur = 0;
		// States and resources share indices, so cur maps each checked state to its resource, and
		// each state is cleared as it is read.
		for(Activity_Chat_ChooseSource$State state:checkedStates){
			if(state.isChecked()){
				selectedResources.add(resources.get(cur));
			}
			++cur;
			state.checked = 0;
		}
		if(selectedResources.isEmpty()){
			SuperToastManager.makeToast(Activity_Chat_ChooseSource.this,
					"请选择资源", 1)
					.show();
		}else{
			Intent intent = new Intent();
			intent.putExtra("resuourceInfos", selectedResources);
			// Returns result code 102 with the selected list in the extra; an empty selection
			// shows a toast and keeps the screen open.
			setResult(102, intent);
			finish();
		}
	}
}
