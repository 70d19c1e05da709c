// Stand-in for the chat SDK's EMContactManager: the logged-in user's contacts, friend requests
// and blacklist. A change that concerns another user is told to that user's EMContactListener at
// once when they are logged in, else when they next are.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EMContactManager {
    private static final EMContactManager INSTANCE = new EMContactManager();

    private EMContactListener contactListener;

    public static EMContactManager getInstance() {
        return INSTANCE;
    }

    public void setContactListener(EMContactListener listener) {
        contactListener = listener;
        String user = EMChatManager.getInstance().getCurrentUser();
        if (user != null && listener != null) {
            List<EMChatServer.Pending<EMContactListener>> pending;
            synchronized (EMChatServer.class) {
                pending = EMChatServer.take(EMChatServer.contactEvents, user);
            }
            for (EMChatServer.Pending<EMContactListener> event : pending) {
                event.tell(listener);
            }
        }
    }

    void tell(String user, EMChatServer.Pending<EMContactListener> event) {
        EMContactListener listener = contactListener;
        if (listener != null && user.equals(EMChatManager.getInstance().getCurrentUser())) {
            event.tell(listener);
            return;
        }
        synchronized (EMChatServer.class) {
            EMChatServer.queue(EMChatServer.contactEvents, user, event);
        }
    }

    public void addContact(String username, final String reason) throws EaseMobException {
        final String user = EMChatManager.getInstance().requireUser();
        synchronized (EMChatServer.class) {
            if (username.equals(user) || EMChatServer.contactsOf(user).contains(username)) {
                throw new EaseMobException("already a contact: " + username);
            }
            if (EMChatServer.blackListOf(username).contains(user)) {
                return;
            }
            EMChatServer.invitationsTo(username).add(user);
        }
        tell(username, new EMChatServer.Pending<EMContactListener>() {
            @Override
            public void tell(EMContactListener listener) {
                listener.onContactInvited(user, reason);
            }
        });
    }

    /** Ends the friendship on both sides; the other side is told. */
    public void deleteContact(String username) throws EaseMobException {
        final String user = EMChatManager.getInstance().requireUser();
        synchronized (EMChatServer.class) {
            EMChatServer.contactsOf(user).remove(username);
            EMChatServer.contactsOf(username).remove(user);
        }
        tell(username, new EMChatServer.Pending<EMContactListener>() {
            @Override
            public void tell(EMContactListener listener) {
                listener.onContactDeleted(Arrays.asList(user));
            }
        });
    }

    /** Blacklists username: their messages and requests no longer reach the logged-in user. */
    public void addUserToBlackList(String username, boolean both) throws EaseMobException {
        // The both flag is ignored in this stub, which only stops username's traffic to the
        // logged-in user; in the SDK, true makes the block two-way, so neither side receives the
        // other's messages.
        String user = EMChatManager.getInstance().requireUser();
        synchronized (EMChatServer.class) {
            List<String> blackList = EMChatServer.blackListOf(user);
            if (!blackList.contains(username)) {
                blackList.add(username);
            }
        }
    }

    public List<String> getBlackListUsernames() {
        String user = EMChatManager.getInstance().getCurrentUser();
        synchronized (EMChatServer.class) {
            return user == null ? new ArrayList<String>() : new ArrayList<String>(EMChatServer.blackListOf(user));
        }
    }

    public void saveBlackList(List<String> usernames) {
        String user = EMChatManager.getInstance().getCurrentUser();
        if (user == null || usernames == null) {
            return;
        }
        synchronized (EMChatServer.class) {
            List<String> blackList = EMChatServer.blackListOf(user);
            blackList.clear();
            blackList.addAll(usernames);
        }
    }

    public List<String> getContactUserNames() throws EaseMobException {
        String user = EMChatManager.getInstance().requireUser();
        synchronized (EMChatServer.class) {
            return new ArrayList<String>(EMChatServer.contactsOf(user));
        }
    }
}
