// Part of the chat SDK stand-in: the chat service's side, kept in the process. It holds every
// user's conversations, contacts, invitations, blacklist and groups, and the events waiting for a
// user who is not logged in.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EMChatServer {
    /** An event waiting to be told to a user's listener. */
    interface Pending<L> {
        void tell(L listener);
    }

    static final Map<String, String> passwords = new HashMap<String, String>();
    static final Map<String, Hashtable<String, EMConversation>> conversations = new HashMap<String, Hashtable<String, EMConversation>>();
    static final Map<String, List<EMMessage>> offlineMessages = new HashMap<String, List<EMMessage>>();
    static final Map<String, Set<String>> contacts = new HashMap<String, Set<String>>();
    static final Map<String, Set<String>> invitations = new HashMap<String, Set<String>>();
    static final Map<String, List<String>> blackLists = new HashMap<String, List<String>>();
    static final Map<String, EMGroup> groups = new HashMap<String, EMGroup>();
    static final Map<String, List<Pending<EMContactListener>>> contactEvents = new HashMap<String, List<Pending<EMContactListener>>>();
    static final Map<String, List<Pending<GroupChangeListener>>> groupEvents = new HashMap<String, List<Pending<GroupChangeListener>>>();

    private EMChatServer() {
    }

    /** Forgets every user, message, contact and group and every listener, and logs out. */
    public static synchronized void reset() {
        EMChatManager.getInstance().logout();
        EMChatManager.getInstance().forgetListeners();
        EMContactManager.getInstance().setContactListener(null);
        EMGroupManager.getInstance().forgetListeners();
        passwords.clear();
        conversations.clear();
        offlineMessages.clear();
        contacts.clear();
        invitations.clear();
        blackLists.clear();
        groups.clear();
        contactEvents.clear();
        groupEvents.clear();
    }

    /**
     * The app's backend keeps the groups and is not reachable from here, so the stand-in learns a
     * group's members as they open it: the first makes it (and owns it), the others join, unless
     * the group has blocked them.
     */
    static void joinGroup(String groupId, String user) {
        EMGroup group = groups.get(groupId);
        if (group == null) {
            group = new EMGroup(groupId);
            group.setGroupName(groupId);
            group.setOwner(user);
            groups.put(groupId, group);
        }
        if (!group.blockedUsers.contains(user)) {
            group.members.add(user);
        }
    }

    static void addContacts(String a, String b) {
        contactsOf(a).add(b);
        contactsOf(b).add(a);
    }

    static Hashtable<String, EMConversation> conversationsOf(String user) {
        Hashtable<String, EMConversation> map = conversations.get(user);
        if (map == null) {
            map = new Hashtable<String, EMConversation>();
            conversations.put(user, map);
        }
        return map;
    }

    static EMConversation conversationOf(String user, String peer, boolean group) {
        Hashtable<String, EMConversation> map = conversationsOf(user);
        EMConversation conversation = map.get(peer);
        if (conversation == null) {
            conversation = new EMConversation(peer, group);
            map.put(peer, conversation);
        }
        return conversation;
    }

    static Set<String> contactsOf(String user) {
        Set<String> set = contacts.get(user);
        if (set == null) {
            set = new LinkedHashSet<String>();
            contacts.put(user, set);
        }
        return set;
    }

    static Set<String> invitationsTo(String user) {
        Set<String> set = invitations.get(user);
        if (set == null) {
            set = new LinkedHashSet<String>();
            invitations.put(user, set);
        }
        return set;
    }

    static List<String> blackListOf(String user) {
        List<String> list = blackLists.get(user);
        if (list == null) {
            list = new ArrayList<String>();
            blackLists.put(user, list);
        }
        return list;
    }

    static <L> void queue(Map<String, List<Pending<L>>> events, String user, Pending<L> event) {
        List<Pending<L>> list = events.get(user);
        if (list == null) {
            list = new ArrayList<Pending<L>>();
            events.put(user, list);
        }
        list.add(event);
    }

    static <L> List<Pending<L>> take(Map<String, List<Pending<L>>> events, String user) {
        List<Pending<L>> list = events.remove(user);
        return list == null ? new ArrayList<Pending<L>>() : list;
    }
}
