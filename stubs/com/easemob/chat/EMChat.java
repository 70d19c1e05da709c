// Stand-in for the chat SDK's EMChat: holds the app's context for the chat stand-in.
package com.easemob.chat;

import android.content.Context;

public class EMChat {
    private static final EMChat INSTANCE = new EMChat();

    private Context context;

    public static EMChat getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    Context getContext() {
        return context;
    }

    /** The app tells that its UI is ready to hear chat events. */
    public void setAppInited() {
    }
}
