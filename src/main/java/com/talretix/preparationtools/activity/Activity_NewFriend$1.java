/*
 * Handles the buttons of the delete dialog for one invite message. Any button other than cancel
 * deletes the message at the captured position: first from the database, then from the in-memory
 * list. It then shows the empty view when nothing remains and refreshes the adapter.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.utils.DialogHelper;

class Activity_NewFriend$1 implements DialogHelper.OnClickListener {
	final Activity_NewFriend activity;
	final int position;

	Activity_NewFriend$1(Activity_NewFriend activity,
			int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() != R.id.btn_dialog_cancel) {
			this.activity.inviteDao
					.deleteMessage(this.activity.inviteMessages
							.get(this.position).getId());
			this.activity.inviteMessages.remove(this.position);
			if (this.activity.inviteMessages.isEmpty()) {
				this.activity.viewHolder.emptyView.setVisibility(View.VISIBLE);
			}
			this.activity.adapter.notifyDataSetChanged();
		}
	}
}
