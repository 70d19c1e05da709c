/*
 * Shows a static layout whose only action is a back bar that finishes the activity. initData looks
 * the bar up from the layout set in initViews, and initListeners wires it to onClick.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.talretix.preparationtools.R;

public class Activity_FindSeting extends BaseActivity{

	private RelativeLayout backLayout;



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_findseting_back:
				this.finish();
				break;
		}
	}

	@Override
	public void initData() {

		backLayout = (RelativeLayout) findViewById(R.id.rl_findseting_back);

	}

	@Override
	public void initListeners() {
		backLayout.setOnClickListener(this);

	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_findseting);
	}

}
