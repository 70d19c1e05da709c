package com.talretix.preparationtools.easemob.domain;

import com.talretix.preparationtools.entity.UserInfo;

import java.io.Serializable;

/**
 * A friend request or a group invitation/application, with what became of it. Kept in the
 * database by InviteMessgeDao; the status is stored as its ordinal.
 */
public class InviteMessage implements Serializable {

    public enum InviteMesageStatus {
        /** someone asks to be my friend */
        BEINVITEED,
        /** my friend request was accepted */
        BEAGREED,
        /** someone applies to join my group */
        BEAPPLYED,
        /** my application was accepted */
        BEAGREED_APPLY,
        /** I accepted a friend request */
        AGREED,
        /** I refused a friend request */
        REFUSED,
        /** I accepted an application */
        AGREED_APPLY,
        /** I refused an application */
        REFUSED_APPLY,
        /** my application was refused */
        BEREFUSED_APPLY
    }

    private int id;
    private String from;
    private long time;
    private String reason;
    private InviteMesageStatus status;
    private String groupId;
    private String groupName;
    private int readStatus;
    private int handled;
    /** The sender's profile, once loaded; not stored. */
    private UserInfo userInfo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public InviteMesageStatus getStatus() {
        return status;
    }

    public void setStatus(InviteMesageStatus status) {
        this.status = status;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /** 1 once the user has seen it. */
    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    /** 1 once the user has answered it. */
    public int getHandled() {
        return handled;
    }

    public void setHandled(int handled) {
        this.handled = handled;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
