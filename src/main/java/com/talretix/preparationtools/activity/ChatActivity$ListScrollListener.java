/*
 * Scroll listener that loads older messages from the local database when the list comes to rest at
 * its top. It loads up to 20 messages older than the first one shown, refreshes the adapter, and
 * keeps the view near where the user was.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.easemob.chat.EMMessage;

import java.util.List;

class ChatActivity$ListScrollListener implements OnScrollListener {
	final ChatActivity activity;

	ChatActivity$ListScrollListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			// Loads only when idle at position 0, not already loading, and with more history left.
			if (view.getFirstVisiblePosition() == 0 && !activity.isLoadingMore && activity.hasMoreMessages) {
			    activity.loadingView.setVisibility(View.VISIBLE);
				List<EMMessage> messages;
				try {
					if (activity.chatType == 1) {
						// A chatType of 1 uses the single-chat loader and other types use the
						// group loader; both start from the first shown message's ID.
						messages = activity.conversation.loadMoreMsgFromDB(activity.messageAdapter.getMessage(0).getMsgId(),
								20);
					} else {
						messages = activity.conversation.loadMoreGroupMsgFromDB(activity.messageAdapter.getMessage(0).getMsgId(),
								20);
					}
				} catch (Exception e1) {
					// On failure the loading view is hidden and the flags are left unchanged, so a
					// later scroll can try again.
					activity.loadingView.setVisibility(View.GONE);
					return;
				}
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
				}
				
				if (messages.size() != 0) {
					activity.messageAdapter.notifyDataSetChanged();
					activity.messageAdapter.refreshMessages();
					// Selecting index size-1 puts the last loaded row at the top, just above the
					// message that was first before; for example, 20 loaded messages select row
					// 19.
					activity.listView.setSelection(messages.size() - 1);
					// A page shorter than 20 means history has run out, so later scrolls stop
					// loading.
					if (messages.size() != 20)
						activity.hasMoreMessages = false;
				} else {
					activity.hasMoreMessages = false;
				}
				activity.loadingView.setVisibility(View.GONE);
				activity.isLoadingMore = false;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

}
