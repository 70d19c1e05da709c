/*
 * Touch listener that hides the soft keyboard and resets the input panels on any touch. It returns
 * false so the touched view still handles the event.
 */
package com.talretix.preparationtools.activity;

import android.view.MotionEvent;
import android.view.View;

class ChatActivity$9 implements View.OnTouchListener{
	final ChatActivity activity;

	ChatActivity$9(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		 activity.hideInputMethod();
	       activity.expressionPanel.setVisibility(View.GONE);
			activity.voiceButton.setVisibility(View.VISIBLE);
			activity.recordPanel.setVisibility(View.INVISIBLE);
			activity.morePanel.setVisibility(View.GONE);
			activity.extraPanel.setVisibility(View.GONE);
	        return false;
	      }
	}
