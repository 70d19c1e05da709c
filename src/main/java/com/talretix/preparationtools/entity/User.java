/*
 * Bundles a contact's strings and unread count; every setter changes only its own field, so
 * nothing keeps related values such as username and yongHuId, or nick and niCheng, in step. Fields
 * have package access, so UserInfo and other classes of this package can read or write them
 * without the accessors.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * A contact of the chat lists: a friend, or a group or a fixed row shown among them.
 */
public class User implements Serializable {

    private static final long serialVersionUID = 1L;

    String username;
    String nick;
    String header;
    /**
     * A primitive int, so a contact whose count was never set reads 0, and nothing here stops a
     * negative value.
     */
    int unreadMsgCount;
    String yongHuId;
    String niCheng;
    String beiZhuMing;
    String touXiang;
    /**
     * qunId and yongHuId are separate fields; nothing here requires either one to be set or
     * forbids both.
     */
    String qunId;
    String mingCheng;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public void setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }

    public String getYongHuId() {
        return yongHuId;
    }

    public void setYongHuId(String yongHuId) {
        this.yongHuId = yongHuId;
    }

    public String getNiCheng() {
        return niCheng;
    }

    public void setNiCheng(String niCheng) {
        this.niCheng = niCheng;
    }

    public String getBeiZhuMing() {
        return beiZhuMing;
    }

    public void setBeiZhuMing(String beiZhuMing) {
        this.beiZhuMing = beiZhuMing;
    }

    public String getTouXiang() {
        return touXiang;
    }

    public void setTouXiang(String touXiang) {
        this.touXiang = touXiang;
    }

    public String getQunId() {
        return qunId;
    }

    public void setQunId(String qunId) {
        this.qunId = qunId;
    }

    public String getMingCheng() {
        return mingCheng;
    }

    public void setMingCheng(String mingCheng) {
        this.mingCheng = mingCheng;
    }
}
