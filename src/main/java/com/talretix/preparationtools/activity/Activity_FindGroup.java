/*
 * Search-and-join screen for groups. The user types a keyword, and the search action posts it as
 * qunHao together with the current user's id. The matching groups fill a list whose rows open a
 * join detail screen. The groups list, the adapter and the dialog helper are package-private
 * fields that the adapter and the callback classes reach directly.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.GroupInfo;
import com.talretix.preparationtools.utils.DialogHelper;
import com.loopj.android.http.RequestParams;

import in.srain.cube.util.CLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加群
 */
public class Activity_FindGroup extends BaseActivity {

	RelativeLayout backLayout;

	TextView nameTextView;
	TextView searchHintTextView;
	EditText searchEdit;
	ListView groupListView;
	Activity_FindGroup$MyAdapter adapter;

	/**
	 * Changed in place by the search callback and read by the adapter. It is created here so the
	 * adapter sees an empty list before any search.
	 */
	List<GroupInfo> groups = new ArrayList<GroupInfo>();

	String searchKeyword;

	DialogHelper dialogHelper = new DialogHelper(this);

	@Override
	public void initViews() {
		setContentView(R.layout.activity_add_group);
	}

	@Override 
	public void initData() {
		// These lookups rely on the layout already set in initViews.
		backLayout = (RelativeLayout) findViewById(R.id.rl_back);

		nameTextView = (TextView) findViewById(R.id.tv_title);

		searchHintTextView = (TextView) findViewById(R.id.search_hint_text);

		searchEdit = (EditText) findViewById(R.id.et_select_find);

		groupListView = (ListView) findViewById(R.id.lv_find_expert);

		adapter = new Activity_FindGroup$MyAdapter(this);
		groupListView.setAdapter(adapter);
		groupListView.setOnItemClickListener(new Activity_FindGroup$1(this));

		dialogHelper.createMessageDialog("", false);
	}

	@Override
	public void initListeners() {
		backLayout.setOnClickListener(this);
		searchEdit.setOnEditorActionListener(new Activity_FindGroup$2(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back: // 返回
			finish();
			break;

		default:
			break;
		}
	}

	/** 获取数据 */
	final void getDataForNet() {
		// The progress dialog stays up until the response handler dismisses it, on success or on
		// failure.
		dialogHelper.showProgress();
		RequestParams requestParams = new RequestParams();
		requestParams.put("yongHuId", MyApplication.getInstance().getUser_2()
				.getYongHuId());
		requestParams.put("qunHao", searchKeyword);

		CLog.d(simpleName, "http://203.0.113.1:8080/marketGateway/souSuoQun?" + requestParams.toString());
		
		// The post is asynchronous, so this method returns before any results arrive.
		MyApplication.httpClient.post("http://203.0.113.1:8080/marketGateway/souSuoQun", requestParams,
				new Activity_FindGroup$3(this));
	}
}
