/*
 * Focus listener whose onFocusChange is empty, so focus changes on the view it is attached to
 * trigger nothing.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

class ChatActivity$3
  implements View.OnFocusChangeListener
{
  final ChatActivity activity;

  ChatActivity$3(ChatActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus)
  {
  }
}
