// Stand-in for the chat SDK's EMGroup: a chat group with its owner, members, blocked users and
// the members who have muted its messages.
package com.easemob.chat;

import java.util.LinkedHashSet;
import java.util.Set;

public class EMGroup extends EMContact {
    private String groupId;
    private String groupName;
    private String owner;
    private boolean isPublic;
    private boolean allowInvites;
    final Set<String> members = new LinkedHashSet<String>();
    final Set<String> blockedUsers = new LinkedHashSet<String>();
    final Set<String> msgBlockedBy = new LinkedHashSet<String>();

    public EMGroup(String groupId) {
        super(groupId);
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public void setPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }

    public boolean isAllowInvites() {
        return allowInvites;
    }

    public void setAllowInvites(boolean allowInvites) {
        this.allowInvites = allowInvites;
    }

    /** Whether the logged-in user has muted this group's messages. */
    public synchronized boolean getMsgBlocked() {
        return msgBlockedBy.contains(EMChatManager.getInstance().getCurrentUser());
    }
}
