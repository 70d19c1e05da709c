/*
 * Receives delivery broadcasts. It stops the ordered broadcast, marks the named message in the
 * sender's conversation as delivered, and redraws the message list.
 */
package com.talretix.preparationtools.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

class ChatActivity$16 extends BroadcastReceiver
{
  final ChatActivity activity;

  ChatActivity$16(ChatActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    // Stops receivers of lower priority from getting this ordered broadcast.
    abortBroadcast();
    String msgId = intent.getStringExtra("msgid");
    String from = intent.getStringExtra("from");
    EMConversation conversation = EMChatManager.getInstance().getConversation(from);
    if (conversation != null)
    {
      EMMessage message = conversation.getMessage(msgId);
      if (message != null)
      {
        message.isDelivered = true;
      }
    }
    // The list is redrawn even when the conversation or the message was not found.
    activity.messageAdapter.notifyDataSetChanged();
  }
}
