/*
 * Lets the user edit a title, prefilled from the "title" extra and limited by
 * FilterUtil.inputFilter. On confirm it returns the text under "title" with result code 6; back
 * closes without setting a result.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.utils.FilterUtil;

/**
 * 编辑标题并返回给上一页
 */
public class Activity_AddTitle extends BaseActivity {

	private RelativeLayout backLayout;
	private RelativeLayout confirmLayout;
	private EditText titleEdit;


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleBackLayout:
			finish();
			break;
		case R.id.confirmLayout:
			// The target class is not used to navigate; the intent only carries the extra back
			// through setResult.
			Intent intent = new Intent(Activity_AddTitle.this,Activity_SendReward.class);
			intent.putExtra("title",titleEdit.getText().toString());
			setResult(6, intent);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void initData() {
		backLayout = (RelativeLayout) findViewById(R.id.titleBackLayout);
		confirmLayout = (RelativeLayout) findViewById(R.id.confirmLayout);
		titleEdit = (EditText) findViewById(R.id.titleEdit);
		titleEdit.setText(getIntent().getStringExtra("title"));

		// setFilters replaces any existing filters, so only FilterUtil's filter applies.
		titleEdit.setFilters(new InputFilter[]{FilterUtil.inputFilter});

	}

	@Override
	public void initListeners() {
		backLayout.setOnClickListener(this);
		confirmLayout.setOnClickListener(this);
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_addtitle);

	}

}
