package com.talretix.easemob.controller;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMNotifier;

/**
 * Tells the user of a new chat message with a status-bar notice, unless the app is in front or the
 * message comes from a group whose messages the user has muted.
 */
public class HXNotifier {
    private final HXSDKHelper helper;

    HXNotifier(HXSDKHelper helper) {
        this.helper = helper;
    }

    public void onNewMessage(EMMessage message) {
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            for (EMGroup group : EMGroupManager.getInstance().getAllGroups()) {
                if (group.getGroupId().equals(message.getTo()) && group.getMsgBlocked()) {
                    return;
                }
            }
        }
        if (!helper.isAppInForeground()) {
            EMNotifier.getInstance(helper.getAppContext()).notifyOnNewMsg();
        }
    }

    public void notifyNewMessage(EMMessage message) {
        onNewMessage(message);
    }
}
