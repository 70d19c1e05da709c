// Part of the chat SDK stand-in: the chat service's side, kept in the process. It holds every
// user's conversations, contacts, invitations and blacklist, the groups as the app's backend keeps
// them, and the events waiting for a user who is not logged in.
package com.easemob.chat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.easemob.util.EMLog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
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

    /** Where the app reads a group's members (EasemobModel.getGroupMembers), on the app's backend. */
    private static final String GROUP_MEMBERS = "http://203.0.113.1:8080/marketGateway/huoQuQunChengYuanLieBiao?qunId=";

    /**
     * The app's backend keeps the groups: a group's name, owner and members are asked of it where
     * the app asks (through the JVM's proxy setting, as the app's HTTP goes), and kept with what
     * only the chat service holds (blocked users, muting). A group the backend no longer has, or
     * cannot answer for, is what was last known of it, or null.
     */
    static EMGroup group(String groupId) {
        JSONObject row = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(GROUP_MEMBERS + URLEncoder.encode(groupId, "UTF-8")).openConnection();
            try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
                JSONObject reply = JSON.parseObject(in.useDelimiter("\\A").next());
                if ("1".equals(reply.getString("code"))) {
                    row = reply.getJSONArray("list").getJSONObject(0);
                }
            }
        } catch (IOException e) {
            EMLog.e("EMChatServer", "group " + groupId + ": " + e);
        }
        synchronized (EMChatServer.class) {
            EMGroup group = groups.get(groupId);
            if (row != null) {
                if (group == null) {
                    group = new EMGroup(groupId);
                    groups.put(groupId, group);
                }
                group.setGroupName(row.getString("mingCheng"));
                group.setOwner(row.getString("yongHuId"));
                synchronized (group) {
                    group.members.clear();
                    for (Object member : row.getJSONArray("qunChengYuan")) {
                        String id = ((JSONObject) member).getString("yongHuId");
                        if (!group.blockedUsers.contains(id)) {
                            group.members.add(id);
                        }
                    }
                }
            }
            return group;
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
