// Stand-in for the chat SDK's EMChatManager: logs one user in at a time, keeps their
// conversations, sends messages into the receivers' conversations (a user who is not logged in
// finds them at the next login, told as offline messages) and tells the registered listeners.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMChatManager {
    public static final int ERROR_NOT_LOGGED_IN = -1001;
    public static final int ERROR_INVALID_USER_OR_PASSWORD = -1005;

    private static final EMChatManager INSTANCE = new EMChatManager();

    private volatile String currentUser;
    private final Map<String, String> nicks = new Hashtable<String, String>();
    private final Map<EMEventListener, Set<EMNotifierEvent.Event>> eventListeners = new LinkedHashMap<EMEventListener, Set<EMNotifierEvent.Event>>();
    private final List<EMConnectionListener> connectionListeners = new ArrayList<EMConnectionListener>();

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    /** Logs in on a worker thread; the first login of a name registers it with that password. */
    public void login(final String username, final String password, final EMCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<EMMessage> offline;
                synchronized (EMChatServer.class) {
                    String known = EMChatServer.passwords.get(username);
                    // A name with no stored password accepts any password and is registered by it,
                    // unlike the real chat SDK, which refuses a login for a user not created on
                    // its server.
                    if (username == null || username.length() == 0 || (known != null && !known.equals(password))) {
                        callBack.onError(ERROR_INVALID_USER_OR_PASSWORD, "invalid user or password");
                        return;
                    }
                    EMChatServer.passwords.put(username, password);
                    currentUser = username;
                    loadAllConversations();
                    offline = EMChatServer.offlineMessages.remove(username);
                }
                for (EMConnectionListener listener : copyOf(connectionListeners)) {
                    listener.onConnected();
                }
                callBack.onSuccess();
                if (offline != null && !offline.isEmpty()) {
                    for (EMMessage message : offline) {
                        markDelivered(message);
                    }
                    tell(EMNotifierEvent.Event.EventOfflineMessage, offline);
                }
            }
        }).start();
    }

    public void logout() {
        currentUser = null;
    }

    public void logout(EMCallBack callBack) {
        logout();
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    public boolean isConnected() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean updateCurrentUserNick(String nick) {
        String user = currentUser;
        if (user == null || nick == null) {
            return false;
        }
        nicks.put(user, nick);
        return true;
    }

    /** Each conversation shows its newest page again. */
    public void loadAllConversations() {
        for (EMConversation conversation : getAllConversations().values()) {
            conversation.resetLoaded();
        }
    }

    public Hashtable<String, EMConversation> getAllConversations() {
        String user = currentUser;
        if (user == null) {
            return new Hashtable<String, EMConversation>();
        }
        synchronized (EMChatServer.class) {
            return EMChatServer.conversationsOf(user);
        }
    }

    public EMConversation getConversation(String username) {
        return getConversation(username, EMChatServer.group(username) != null);
    }

    public EMConversation getConversation(String username, boolean isGroup) {
        String user = currentUser;
        if (user == null) {
            return new EMConversation(username, isGroup);
        }
        synchronized (EMChatServer.class) {
            return EMChatServer.conversationOf(user, username, isGroup);
        }
    }

    public boolean deleteConversation(String username, boolean isGroup, boolean deleteMessages) {
        EMConversation removed = getAllConversations().remove(username);
        if (removed != null && deleteMessages) {
            removed.clear();
        }
        return removed != null;
    }

    public boolean clearConversation(String username) {
        EMConversation conversation = getAllConversations().get(username);
        if (conversation == null) {
            return false;
        }
        conversation.clear();
        return true;
    }

    /** Keeps a message made on this side (a notice) in its conversation. */
    public void saveMessage(EMMessage message) {
        getConversation(message.getUserName(), message.getChatType() == EMMessage.ChatType.GroupChat).addMessage(message);
    }

    /**
     * Sends a message: it goes into the sender's conversation and a copy into each receiver's
     * (the peer, or every other member of the group), unless the receiver has blacklisted the
     * sender.
     */
    public void sendMessage(EMMessage message, EMCallBack callBack) {
        String user = currentUser;
        if (user == null) {
            message.status = EMMessage.Status.FAIL;
            if (callBack != null) {
                callBack.onError(ERROR_NOT_LOGGED_IN, "not logged in");
            }
            return;
        }
        boolean group = message.getChatType() == EMMessage.ChatType.GroupChat;
        message.setFrom(user);
        message.direct = EMMessage.Direct.SEND;
        List<String> receivers = new ArrayList<String>();
        EMGroup emGroup = group ? EMChatServer.group(message.getTo()) : null;
        synchronized (EMChatServer.class) {
            if (group) {
                if (emGroup == null || !emGroup.members.contains(user)) {
                    message.status = EMMessage.Status.FAIL;
                } else {
                    receivers.addAll(emGroup.members);
                }
            } else {
                receivers.add(message.getTo());
            }
            if (message.status != EMMessage.Status.FAIL) {
                message.status = EMMessage.Status.SUCCESS;
            }
            EMChatServer.conversationOf(user, message.getTo(), group).addMessage(message);
            if (message.status == EMMessage.Status.SUCCESS) {
                for (String receiver : receivers) {
                    if (receiver.equals(user) || EMChatServer.blackListOf(receiver).contains(user)) {
                        continue;
                    }
                    EMMessage copy = message.copyForReceiver();
                    EMChatServer.conversationOf(receiver, group ? message.getTo() : user, group).addMessage(copy);
                    List<EMMessage> waiting = EMChatServer.offlineMessages.get(receiver);
                    if (waiting == null) {
                        waiting = new ArrayList<EMMessage>();
                        EMChatServer.offlineMessages.put(receiver, waiting);
                    }
                    waiting.add(copy);
                }
            }
        }
        if (callBack != null) {
            if (message.status == EMMessage.Status.SUCCESS) {
                callBack.onSuccess();
            } else {
                callBack.onError(-1, "not a member of the group");
            }
        }
    }

    /** The receiver has got the message: the sender's copy is marked delivered. */
    private void markDelivered(EMMessage received) {
        EMMessage sent = senderCopy(received);
        if (sent != null) {
            sent.isDelivered = true;
        }
    }

    /** The logged-in user has read a received message: the sender's copy is marked acked. */
    public void ackMessageRead(String username, String msgId) throws EaseMobException {
        String user = currentUser;
        if (user == null) {
            throw new EaseMobException(ERROR_NOT_LOGGED_IN, "not logged in");
        }
        EMConversation own = getAllConversations().get(username);
        EMMessage received = own == null ? null : own.getMessage(msgId);
        if (received != null) {
            received.isAcked = true;
            EMMessage sent = senderCopy(received);
            if (sent != null) {
                sent.isAcked = true;
            }
        }
    }

    private EMMessage senderCopy(EMMessage received) {
        synchronized (EMChatServer.class) {
            // The sender keeps the message under its receiver: the peer or the group.
            Hashtable<String, EMConversation> senders = EMChatServer.conversations.get(received.getFrom());
            EMConversation conversation = senders == null ? null : senders.get(received.getTo());
            return conversation == null ? null : conversation.getMessage(received.getMsgId());
        }
    }

    /** Accepts a friend request from username: both become contacts, and the asker is told. */
    public void acceptInvitation(final String username) throws EaseMobException {
        final String user = requireUser();
        synchronized (EMChatServer.class) {
            if (!EMChatServer.invitationsTo(user).remove(username)) {
                throw new EaseMobException("no invitation from " + username);
            }
            EMChatServer.addContacts(user, username);
        }
        EMContactManager.getInstance().tell(username, new EMChatServer.Pending<EMContactListener>() {
            @Override
            public void tell(EMContactListener listener) {
                listener.onContactAgreed(user);
                listener.onContactAdded(Arrays.asList(user));
            }
        });
    }

    /** Refuses a friend request from username; the asker is told. */
    public void refuseInvitation(String username) throws EaseMobException {
        final String user = requireUser();
        synchronized (EMChatServer.class) {
            if (!EMChatServer.invitationsTo(user).remove(username)) {
                throw new EaseMobException("no invitation from " + username);
            }
        }
        EMContactManager.getInstance().tell(username, new EMChatServer.Pending<EMContactListener>() {
            @Override
            public void tell(EMContactListener listener) {
                listener.onContactRefused(user);
            }
        });
    }

    String requireUser() throws EaseMobException {
        String user = currentUser;
        if (user == null) {
            throw new EaseMobException(ERROR_NOT_LOGGED_IN, "not logged in");
        }
        return user;
    }

    public String getAckMessageBroadcastAction() {
        return "easemob.ackmsg.chat";
    }

    public String getDeliveryAckMessageBroadcastAction() {
        return "easemob.deliverymsg.chat";
    }

    /** The app has come to the front; the stand-in has no background work to resume. */
    public void activityResumed() {
    }

    public void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        synchronized (eventListeners) {
            eventListeners.put(listener, events == null ? EnumSet.allOf(EMNotifierEvent.Event.class) : EnumSet.copyOf(Arrays.asList(events)));
        }
    }

    public void registerEventListener(EMEventListener listener) {
        registerEventListener(listener, null);
    }

    public void unregisterEventListener(EMEventListener listener) {
        synchronized (eventListeners) {
            eventListeners.remove(listener);
        }
    }

    public void addConnectionListener(EMConnectionListener listener) {
        synchronized (connectionListeners) {
            if (!connectionListeners.contains(listener)) {
                connectionListeners.add(listener);
            }
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        synchronized (connectionListeners) {
            connectionListeners.remove(listener);
        }
    }

    void forgetListeners() {
        synchronized (eventListeners) {
            eventListeners.clear();
        }
        synchronized (connectionListeners) {
            connectionListeners.clear();
        }
    }

    private void tell(EMNotifierEvent.Event event, Object data) {
        List<EMEventListener> listeners = new ArrayList<EMEventListener>();
        synchronized (eventListeners) {
            for (Map.Entry<EMEventListener, Set<EMNotifierEvent.Event>> entry : eventListeners.entrySet()) {
                if (entry.getValue().contains(event)) {
                    listeners.add(entry.getKey());
                }
            }
        }
        for (EMEventListener listener : listeners) {
            listener.onEvent(new EMNotifierEvent(event, data));
        }
    }

    private static <T> List<T> copyOf(List<T> list) {
        synchronized (list) {
            return new ArrayList<T>(list);
        }
    }
}
