/*
 * Task that calls refreshMessages on the chat adapter when it runs, so it can be posted to a
 * thread.
 */
package com.talretix.preparationtools.activity;

class ChatActivity$13
  implements Runnable
{
  final ChatActivity activity;

  ChatActivity$13(ChatActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    activity.messageAdapter.refreshMessages();
  }
}
