package com.talretix.preparationtools.adapter;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;

/**
 * Row click: passes the position to the delete listener, then calls swipe.close(). Does nothing
 * without a listener.
 */
class ChatAllHistoryAdapter$1 implements View.OnClickListener {
	final ChatAllHistoryAdapter adapter;
	final int position;
	final SwipeLayout swipe;

	ChatAllHistoryAdapter$1(ChatAllHistoryAdapter adapter, int position,
									   SwipeLayout swipe) {
		this.adapter = adapter;
		this.position = position;
		this.swipe = swipe;
	}

	@Override
	public void onClick(View view) {
		if (this.adapter.onItemDeleteClickListener != null) {
			this.adapter.onItemDeleteClickListener.onItemDelete(view, this.position);
			this.swipe.close();
		}
	}
}
