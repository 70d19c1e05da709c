/*
 * Holds lookup tables that map the ordinals of the SDK's message type enum and notifier event enum
 * to small case numbers, for switch statements on those enums.
 */
package com.talretix.preparationtools.activity;

import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMMessage;

class ChatActivity$17
{
  /**
   * Each array is sized to its enum's value count; any entry left unset stays 0, which matches no
   * case.
   */
  static final int[] $SwitchMap$com$easemob$chat$EMMessage$Type = new int[EMMessage.Type.values().length];
  static final int[] $SwitchMap$com$easemob$EMNotifierEvent$Event;

  static
  {
    // Each assignment has its own NoSuchFieldError catch, so a constant missing at runtime leaves
    // its slot at 0 instead of failing class initialization.
    try
    {
      $SwitchMap$com$easemob$chat$EMMessage$Type[EMMessage.Type.TXT.ordinal()] = 1;
    }
    catch (NoSuchFieldError e)
    {
    }
    try
    {
      $SwitchMap$com$easemob$chat$EMMessage$Type[EMMessage.Type.IMAGE.ordinal()] = 2;
    }
    catch (NoSuchFieldError e)
    {
    }
    $SwitchMap$com$easemob$EMNotifierEvent$Event = new int[EMNotifierEvent.Event.values().length];
    try
    {
      // Event case numbers are: new message 1, delivery ack 2, read ack 3, offline message 4.
      $SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventNewMessage.ordinal()] = 1;
    }
    catch (NoSuchFieldError e)
    {
    }
    try
    {
      $SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventDeliveryAck.ordinal()] = 2;
    }
    catch (NoSuchFieldError e)
    {
    }
    try
    {
      $SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventReadAck.ordinal()] = 3;
    }
    catch (NoSuchFieldError e)
    {
    }
    try
    {
      $SwitchMap$com$easemob$EMNotifierEvent$Event[EMNotifierEvent.Event.EventOfflineMessage.ordinal()] = 4;
    }
    catch (NoSuchFieldError e)
    {
    }
  }
}
