/*
 * Click listener that resets the input area: it hides the expression, more and extra panels, shows
 * the voice button and makes the record panel invisible.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

class ChatActivity$4 implements View.OnClickListener{
	final ChatActivity activity;

	ChatActivity$4(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        activity.expressionPanel.setVisibility(View.GONE);
		activity.voiceButton.setVisibility(View.VISIBLE);
		activity.recordPanel.setVisibility(View.INVISIBLE);
		activity.morePanel.setVisibility(View.GONE);
		activity.extraPanel.setVisibility(View.GONE);
      }
	}
