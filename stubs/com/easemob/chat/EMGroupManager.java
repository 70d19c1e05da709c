// Stand-in for the chat SDK's EMGroupManager: the groups of the logged-in user, their members,
// blocking, removal, leaving, dissolution and join applications. A change that concerns another
// member is told to that member's GroupChangeListeners at once when they are logged in, else when
// they next are.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;

public class EMGroupManager {
    private static final EMGroupManager INSTANCE = new EMGroupManager();

    private final List<GroupChangeListener> listeners = new ArrayList<GroupChangeListener>();

    public static EMGroupManager getInstance() {
        return INSTANCE;
    }

    public void addGroupChangeListener(GroupChangeListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
        String user = EMChatManager.getInstance().getCurrentUser();
        if (user != null) {
            List<EMChatServer.Pending<GroupChangeListener>> pending;
            synchronized (EMChatServer.class) {
                pending = EMChatServer.take(EMChatServer.groupEvents, user);
            }
            for (EMChatServer.Pending<GroupChangeListener> event : pending) {
                event.tell(listener);
            }
        }
    }

    public void removeGroupChangeListener(GroupChangeListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    void forgetListeners() {
        synchronized (listeners) {
            listeners.clear();
        }
    }

    private void tell(String user, EMChatServer.Pending<GroupChangeListener> event) {
        List<GroupChangeListener> current;
        synchronized (listeners) {
            current = new ArrayList<GroupChangeListener>(listeners);
        }
        if (!current.isEmpty() && user.equals(EMChatManager.getInstance().getCurrentUser())) {
            for (GroupChangeListener listener : current) {
                event.tell(listener);
            }
            return;
        }
        synchronized (EMChatServer.class) {
            EMChatServer.queue(EMChatServer.groupEvents, user, event);
        }
    }

    public List<EMGroup> getAllGroups() {
        String user = EMChatManager.getInstance().getCurrentUser();
        List<EMGroup> mine = new ArrayList<EMGroup>();
        synchronized (EMChatServer.class) {
            for (EMGroup group : EMChatServer.groups.values()) {
                if (user != null && group.members.contains(user)) {
                    mine.add(group);
                }
            }
        }
        return mine;
    }

    /** The groups are kept in the process, so they are loaded already. */
    public void loadAllGroups() {
    }

    public List<EMGroup> getGroupsFromServer() throws EaseMobException {
        // Unlike the SDK, which fetches the joined groups from the chat server, this only filters
        // the groups already held in EMChatServer.groups; a group never fetched through
        // requireGroup or added by createOrUpdateLocalGroup is left out.
        EMChatManager.getInstance().requireUser();
        return getAllGroups();
    }

    public EMGroup getGroupFromServer(String groupId) throws EaseMobException {
        EMChatManager.getInstance().requireUser();
        // The group's name, owner and members come from the app's backend through
        // EMChatServer.group, not from the chat service as in the SDK.
        return requireGroup(groupId);
    }

    /** Keeps the group; one not yet known is taken in with the logged-in user as its owner. */
    public void createOrUpdateLocalGroup(EMGroup group) {
        String user = EMChatManager.getInstance().getCurrentUser();
        synchronized (EMChatServer.class) {
            EMGroup known = EMChatServer.groups.get(group.getGroupId());
            if (known == null) {
                if (group.getOwner() == null) {
                    group.setOwner(user);
                }
                if (group.getOwner() != null) {
                    group.members.add(group.getOwner());
                }
                EMChatServer.groups.put(group.getGroupId(), group);
            } else if (known != group && group.getGroupName() != null) {
                known.setGroupName(group.getGroupName());
            }
        }
    }

    public void blockGroupMessage(String groupId) throws EaseMobException {
        String user = EMChatManager.getInstance().requireUser();
        EMGroup group = requireGroup(groupId);
        synchronized (group) {
            group.msgBlockedBy.add(user);
        }
    }

    public void unblockGroupMessage(String groupId) throws EaseMobException {
        String user = EMChatManager.getInstance().requireUser();
        EMGroup group = requireGroup(groupId);
        synchronized (group) {
            group.msgBlockedBy.remove(user);
        }
    }

    /** The owner removes username and keeps them from joining again. */
    public void blockUser(String groupId, String username) throws EaseMobException {
        removeUserFromGroup(groupId, username);
        EMGroup group = requireGroup(groupId);
        synchronized (group) {
            group.blockedUsers.add(username);
        }
    }

    /** The owner removes username (whom the app has taken out at its backend first), who is told. */
    public void removeUserFromGroup(final String groupId, String username) throws EaseMobException {
        final EMGroup group = requireOwnGroup(groupId);
        synchronized (group) {
            group.members.remove(username);
        }
        tell(username, new EMChatServer.Pending<GroupChangeListener>() {
            @Override
            public void tell(GroupChangeListener listener) {
                listener.onUserRemoved(groupId, group.getGroupName());
            }
        });
    }

    /** A member leaves; when the owner leaves, the group is dissolved and the others are told. */
    public void exitAndDeleteGroup(final String groupId) throws EaseMobException {
        String user = EMChatManager.getInstance().requireUser();
        final EMGroup group = requireGroup(groupId);
        List<String> others;
        synchronized (EMChatServer.class) {
            if (!group.members.remove(user)) {
                throw new EaseMobException("not a member of " + groupId);
            }
            others = new ArrayList<String>(group.members);
            if (user.equals(group.getOwner())) {
                EMChatServer.groups.remove(groupId);
            } else {
                others.clear();
            }
        }
        EMChatManager.getInstance().deleteConversation(groupId, true, true);
        for (String member : others) {
            tell(member, new EMChatServer.Pending<GroupChangeListener>() {
                @Override
                public void tell(GroupChangeListener listener) {
                    listener.onGroupDestroy(groupId, group.getGroupName());
                }
            });
        }
    }

    /** The owner refuses applicant's request to join; the applicant is told. */
    public void declineApplication(String applicant, final String groupId, final String reason) throws EaseMobException {
        final String user = EMChatManager.getInstance().requireUser();
        final EMGroup group = requireOwnGroup(groupId);
        tell(applicant, new EMChatServer.Pending<GroupChangeListener>() {
            @Override
            public void tell(GroupChangeListener listener) {
                listener.onApplicationDeclined(groupId, group.getGroupName(), user, reason);
            }
        });
    }

    /** The users the owner moved into the group's blacklist (GroupBlacklistActivity). */
    public List<String> getBlockedUsers(String groupId) throws EaseMobException {
        EMGroup group = requireOwnGroup(groupId);
        synchronized (group) {
            return new ArrayList<String>(group.blockedUsers);
        }
    }

    public void unblockUser(String groupId, String username) throws EaseMobException {
        EMGroup group = requireOwnGroup(groupId);
        synchronized (group) {
            group.blockedUsers.remove(username);
        }
    }

    /** The logged-in user asks to join; the owner is told (_JoinGroupActivity). */
    public void applyJoinToGroup(final String groupId, final String reason) throws EaseMobException {
        final String user = EMChatManager.getInstance().requireUser();
        final EMGroup group = requireGroup(groupId);
        synchronized (group) {
            if (group.blockedUsers.contains(user)) {
                throw new EaseMobException("blocked by the group: " + groupId);
            }
        }
        tell(group.getOwner(), new EMChatServer.Pending<GroupChangeListener>() {
            @Override
            public void tell(GroupChangeListener listener) {
                listener.onApplicationReceived(groupId, group.getGroupName(), user, reason);
            }
        });
    }

    private EMGroup requireGroup(String groupId) throws EaseMobException {
        EMGroup group = EMChatServer.group(groupId);
        if (group == null) {
            throw new EaseMobException("no such group: " + groupId);
        }
        return group;
    }

    private EMGroup requireOwnGroup(String groupId) throws EaseMobException {
        String user = EMChatManager.getInstance().requireUser();
        EMGroup group = requireGroup(groupId);
        if (!user.equals(group.getOwner())) {
            throw new EaseMobException("only the owner may do this");
        }
        return group;
    }
}
