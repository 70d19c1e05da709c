/*
 * Sends a request to join the group passed in the "GroupInfo" extra, with a message typed by the
 * user. initData shows the group's name and avatar and keeps the message field for send. send
 * makes the chat SDK call on a worker thread and posts the outcome back to the UI thread.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMGroupManager;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.GroupInfo;
import com.talretix.preparationtools.utils.UserUtils;

/**
 * 申请加群: sends an application, with a message, to the owner of the group in the extra
 * "GroupInfo" (from _JoinGroupDetailActivity). The owner answers it from the group notices.
 */
public class _JoinGroupActivity extends BaseActivity {

	GroupInfo groupInfo;
	EditText reasonInput;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_join_group);
	}

	@Override
	public void initData() {
		// The extra must be present, because the next lines read the group's name and avatar with
		// no null check.
		groupInfo = (GroupInfo) getIntent().getSerializableExtra("GroupInfo");
		reasonInput = (EditText) findViewById(R.id.et_reason);
		((TextView) findViewById(R.id.tv_group_name)).setText(groupInfo.getMingCheng());
		UserUtils.loadImage(this, groupInfo.getTouXiang(), (ImageView) findViewById(R.id.iv_avatar));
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

	/** 发送申请 */
	public void send(View view) {
		// The message is trimmed and sent even when empty.
		final String reason = reasonInput.getText().toString().trim();
		showProgressDialog("");
		// applyJoinToGroup blocks until the server answers, so it runs off the UI thread. The
		// dialog and toasts are handled back through runOnUiThread.
		new Thread(new Runnable() {
			public void run() {
				try {
					EMGroupManager.getInstance().applyJoinToGroup(groupInfo.getQunId(), reason);
					runOnUiThread(new Runnable() {
						public void run() {
							dismissProgressDialog();
							showToast("申请已发送，等待群主同意", Toast.LENGTH_SHORT);
							finish();
						}
					});
				} catch (final Exception e) {
					// On failure the screen stays open so the user can send again. Only success
					// calls finish.
					runOnUiThread(new Runnable() {
						public void run() {
							dismissProgressDialog();
							showToast("申请失败" + e.getMessage(), Toast.LENGTH_SHORT);
						}
					});
				}
			}
		}).start();
	}
}
