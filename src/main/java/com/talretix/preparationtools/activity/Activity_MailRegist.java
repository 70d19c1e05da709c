/*
 * Shows the mail registration layout and closes it when the back layout is tapped.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.talretix.preparationtools.R;

public class Activity_MailRegist extends BaseActivity {
	private RelativeLayout backLayout;

	@Override
	public void initViews() {
		this.setContentView(R.layout.activity_mailregist);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	public void initData() {

		// initListeners uses backLayout, so initData must have run first to assign it.
		backLayout = (RelativeLayout) findViewById(R.id.rl_back);
	}

	@Override
	public void initListeners() {
		backLayout.setOnClickListener(this);
	}

}
