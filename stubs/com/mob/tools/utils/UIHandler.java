/*
 * Stand-in for com.mob.tools.utils.UIHandler (ShareSDK's tools, not served by the registry):
 * hands a message to a Handler.Callback on the main thread, now or after a delay.
 */
package com.mob.tools.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class UIHandler {

    private UIHandler() {
    }

    public static boolean sendMessage(Message msg, Handler.Callback callback) {
        return sendMessageDelayed(msg, 0, callback);
    }

    public static boolean sendMessageDelayed(Message msg, long delayMillis, Handler.Callback callback) {
        return new Handler(Looper.getMainLooper(), callback).sendMessageDelayed(msg, delayMillis);
    }
}
