/*
 * Text watcher on the chat input that switches between the mic and send buttons on every change;
 * only onTextChanged does any work.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class ChatActivity$5
  implements TextWatcher
{
  final ChatActivity activity;

  ChatActivity$5(ChatActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable s)
  {
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
    // Non-empty text shows send, empty text shows the mic.
    if (!TextUtils.isEmpty(s))
    {
      activity.micButton.setVisibility(View.GONE);
      activity.sendButton.setVisibility(View.VISIBLE);
      // The early return stops the mic from being shown again once send has been made visible.
      return;
    }
    activity.micButton.setVisibility(View.VISIBLE);
    activity.sendButton.setVisibility(View.GONE);
  }
}
