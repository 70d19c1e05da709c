/*
 * UI-thread step run after contacts are deleted. If the user currently open in chat is among them,
 * a ChatEvent(true) is posted on the default EventBus; the message list is refreshed in every
 * case.
 */
package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.event.ChatEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

class MainActivity$MyContactListener$1 implements Runnable {
    final MainActivity$MyContactListener listener;
    final List usernameList;

    MainActivity$MyContactListener$1(MainActivity$MyContactListener listener, List usernameList) {
        this.listener = listener;
        this.usernameList = usernameList;
    }

    @Override
    public void run() {
        this.listener.activity.getResources().getString(R.string.have_you_removed);
        // The null check keeps contains from matching a null entry when no chat is open.
        if (MyApplication.getInstance().getToChatUsername() != null
                && this.usernameList.contains(MyApplication.getInstance().getToChatUsername())) {
            EventBus.getDefault().post(new ChatEvent(true));
        }
        this.listener.activity.messageFragment.refreshData();
    }
}
