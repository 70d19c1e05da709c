/*
 * Sends a friend request through the chat SDK to the user whose id arrives as the extra haoYouId,
 * with the typed text as the reason. addContact blocks, so it runs on a worker thread. Each
 * outcome goes back to the UI thread to close the dialog and show a toast. Success closes the
 * screen, while failure keeps it open so the user can try again.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.easemob.chat.EMContactManager;
import com.talretix.preparationtools.R;

/**
 * 好友验证: writes the message sent with a friend request, then sends the request through chat.
 * Started by Activity_AddFriendDetail with the extra "haoYouId".
 */
public class Activity_FriendVerify extends BaseActivity {

	EditText reasonInput;
	String friendId;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_friend_verify);
	}

	@Override
	public void initData() {
		friendId = getIntent().getStringExtra("haoYouId");
		reasonInput = (EditText) findViewById(R.id.et_reason);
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

	/** 发送好友请求 */
	public void send(View view) {
		String text = reasonInput.getText().toString().trim();
		// trim makes an entry of only spaces count as empty, so it gets the default request text
		// too.
		final String reason = text.isEmpty() ? getResourceString(R.string.apply_add_good_friends) : text;
		showProgressDialog(getResourceString(R.string.Is_sending_a_request));
		new Thread(new Runnable() {
			public void run() {
				try {
					EMContactManager.getInstance().addContact(friendId, reason);
					runOnUiThread(new Runnable() {
						public void run() {
							dismissProgressDialog();
							showToast(getResourceString(R.string.send_successful), Toast.LENGTH_SHORT);
							finish();
						}
					});
				} catch (final Exception e) {
					// Any exception lands here, and its message is appended to the failure text.
					runOnUiThread(new Runnable() {
						public void run() {
							dismissProgressDialog();
							showToast(getResourceString(R.string.Request_add_buddy_failure) + e.getMessage(), Toast.LENGTH_SHORT);
						}
					});
				}
			}
		}).start();
	}
}
