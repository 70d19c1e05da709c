/*
 * Task that resets the input area: it hides the panels, shows the voice button and makes the
 * record panel invisible.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

class ChatActivity$2 implements Runnable{
	final ChatActivity activity;

	ChatActivity$2(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		  activity.expressionPanel.setVisibility(View.GONE);
			activity.voiceButton.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE keeps the record panel's space in the layout.
			activity.recordPanel.setVisibility(View.INVISIBLE);
			activity.morePanel.setVisibility(View.GONE);
			activity.extraPanel.setVisibility(View.GONE);
		  
	  }
	}
