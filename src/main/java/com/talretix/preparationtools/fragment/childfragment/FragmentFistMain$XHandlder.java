package com.talretix.preparationtools.fragment.childfragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Message 0: the home data has arrived; the list is redrawn and the progress bar hidden.
 */
class FragmentFistMain$XHandlder extends Handler {
	FragmentFistMain fragment;

	public FragmentFistMain$XHandlder(FragmentFistMain fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0 && fragment.adapter != null) {
			fragment.progressBar.setVisibility(View.GONE);
			fragment.adapter.notifyDataSetChanged();
		}
	}
}
