/*
 * Lists the notice types from Dictionary.noticeTypes and returns the tapped one to the caller.
 * initData copies them into the items list that the adapter reads. A tap sends back the position
 * and text with result code 1, then closes the screen.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.utils.Dictionary;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Activity_Res extends BaseActivity implements
		android.widget.AdapterView.OnItemClickListener {

	List<String> items;

	private RelativeLayout backLayout;
	private ListView listView;
	private Activity_Res$Myadapter adapter;

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.back_layout_activity_res:

			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void initData() {

		items = new ArrayList<String>();
		// Copying into a new ArrayList means later changes to items leave Dictionary.noticeTypes
		// untouched.
		items.addAll(Arrays.asList(Dictionary.noticeTypes));
		backLayout = (RelativeLayout) findViewById(R.id.back_layout_activity_res);
		listView = (ListView) findViewById(R.id.lv_messages_setting);
		adapter = new Activity_Res$Myadapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void initListeners() {
		backLayout.setOnClickListener(this);
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_res);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The tapped row's icon is made visible just before the screen closes.
		ImageView icon = (ImageView) view.findViewById(
				R.id.iv_item_enter);
		icon.setVisibility(View.VISIBLE);
		// This intent only carries result data through setResult; Activity_NotiSetting is not
		// started here.
		Intent intent = new Intent(Activity_Res.this,
				Activity_NotiSetting.class);
		intent.putExtra("tag", position);
		intent.putExtra("message", items.get(position));
		setResult(1, intent);
		finish();
	}

}
