/*
 * Task that scrolls the chat message list to its last item when it runs.
 */
package com.talretix.preparationtools.activity;

class ChatActivity$12
  implements Runnable
{
  final ChatActivity activity;

  ChatActivity$12(ChatActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    activity.messageAdapter.scrollToBottom();
  }
}
