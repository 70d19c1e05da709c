/*
 * Routes messages to the chat screen: code 1 redraws the message list, and any other code picks a
 * voice animation frame.
 */
package com.talretix.preparationtools.activity;

import android.os.Handler;
import android.os.Message;

class ChatActivity$1 extends Handler{
	final ChatActivity activity;

	ChatActivity$1(ChatActivity activity) {
		this.activity = activity;
	}

	 @Override
	 public void handleMessage(Message message) {
         if (message.what == 1) {
           activity.messageAdapter.notifyDataSetChanged();
         }else{
        	 // The value of message.what is used directly as an index into voiceFrames, so frame
        	 // messages carry an index other than 1.
        	 activity.voiceImage.setImageDrawable(activity.voiceFrames[message.what]);
         }
       }
	 }
