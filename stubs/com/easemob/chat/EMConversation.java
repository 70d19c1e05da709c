// Stand-in for the chat SDK's EMConversation: one user's messages with one peer or group. The
// whole history stays in the process (the SDK's local database); the conversation shows its
// newest page and loads older pages on request.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType { Chat, GroupChat, ChatRoom }

    static final int PAGE_SIZE = 20;

    private final String username;
    private final boolean group;
    private final List<EMMessage> history = new ArrayList<EMMessage>();
    /** Index in history of the first message shown. */
    private int loadedFrom;

    EMConversation(String username, boolean group) {
        this.username = username;
        this.group = group;
    }

    public String getUserName() {
        return username;
    }

    public boolean isGroup() {
        return group;
    }

    public EMConversationType getType() {
        return group ? EMConversationType.GroupChat : EMConversationType.Chat;
    }

    /** Adds a message once (by id), in time order. */
    public synchronized void addMessage(EMMessage message) {
        if (findMessage(message.getMsgId()) != null) {
            return;
        }
        int i = history.size();
        while (i > loadedFrom && history.get(i - 1).getMsgTime() > message.getMsgTime()) {
            i--;
        }
        history.add(i, message);
    }

    /** Shows only the newest page again, as after a fresh load. */
    synchronized void resetLoaded() {
        loadedFrom = Math.max(0, history.size() - PAGE_SIZE);
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<EMMessage>(history.subList(loadedFrom, history.size()));
    }

    public synchronized int getMsgCount() {
        return history.size();
    }

    public synchronized EMMessage getLastMessage() {
        return history.isEmpty() ? null : history.get(history.size() - 1);
    }

    public synchronized EMMessage getMessage(int position) {
        return history.get(loadedFrom + position);
    }

    public synchronized EMMessage getMessage(String msgId) {
        return findMessage(msgId);
    }

    private EMMessage findMessage(String msgId) {
        for (EMMessage message : history) {
            if (message.getMsgId().equals(msgId)) {
                return message;
            }
        }
        return null;
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : history) {
            if (message.direct == EMMessage.Direct.RECEIVE && message.isUnread()) {
                count++;
            }
        }
        return count;
    }

    public synchronized void resetUnreadMsgCount() {
        for (EMMessage message : history) {
            message.setUnread(false);
        }
    }

    /** Puts up to pageSize messages older than startMsgId into the conversation and returns them. */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = history.indexOf(findMessage(startMsgId));
        if (end < 0) {
            return new ArrayList<EMMessage>();
        }
        int start = Math.max(0, end - pageSize);
        loadedFrom = Math.min(loadedFrom, start);
        return new ArrayList<EMMessage>(history.subList(start, end));
    }

    public List<EMMessage> loadMoreGroupMsgFromDB(String startMsgId, int pageSize) {
        return loadMoreMsgFromDB(startMsgId, pageSize);
    }

    synchronized void clear() {
        history.clear();
        loadedFrom = 0;
    }
}
