package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * The only behaviour is the back control, which closes the activity. onClick ignores every other
 * view id.
 */
public class Activity_SendResource extends BaseActivity {
    private RelativeLayout backLayout;

    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case 2131690133:
	    finish();
	    break;
	}
    }

    @Override
    public void initData() {
	backLayout = (RelativeLayout) findViewById(2131690133);
    }

    @Override
    public void initListeners() {
	backLayout.setOnClickListener(this);
    }

    @Override
    public void initViews() {
	setContentView(2130903161);
    }
}
