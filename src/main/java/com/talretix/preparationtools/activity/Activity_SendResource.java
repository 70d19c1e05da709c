/*
 * Shows the send-resource layout; its only wired behaviour is the back layout, which closes the
 * screen.
 */
package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.R;
import android.view.View;
import android.widget.RelativeLayout;

public class Activity_SendResource extends BaseActivity {
    private RelativeLayout backLayout;

    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.back_layout_activity_send_resource:
	    finish();
	    break;
	}
    }

    @Override
    public void initData() {
	backLayout = (RelativeLayout) findViewById(R.id.back_layout_activity_send_resource);
    }

    @Override
    public void initListeners() {
	backLayout.setOnClickListener(this);
    }

    @Override
    public void initViews() {
	setContentView(R.layout.activity_send_resource);
    }
}
