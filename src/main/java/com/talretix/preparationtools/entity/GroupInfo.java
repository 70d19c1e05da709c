/*
 * Holds one group as a flat serializable bean of strings, an int and three booleans. Two sets of
 * fields live side by side, qunId, qunHao and mingCheng as well as username, groupId and
 * groupName, and nothing here keeps them in step.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * A group: id, number, name, avatar, size, introduction, creation time, and the chat settings.
 */
public class GroupInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    String qunId;
    String qunHao;
    String mingCheng;
    String touXiang;
    /**
     * qunRenYuanShu is a primitive int, so when never set it reads 0, which cannot be told apart
     * from a real 0.
     */
    int qunRenYuanShu;
    String jianJie;
    /**
     * Kept as a string as received; nothing here parses it, so ordering groups by it compares
     * text.
     */
    String chuangJianShiJian;
    String username;
    String groupId;
    String groupName;
    /**
     * Primitive booleans, so allowInvites and membersOnly read false until set.
     */
    boolean allowInvites;
    boolean membersOnly;

    /**
     * The field is isPublic, but its accessors are isPublic() and setPublic(). Bean introspection
     * therefore sees a property named "public", while anything mapping by field sees "isPublic".
     */
    boolean isPublic;

    public boolean isPublic() {
        return isPublic;
    }

    public void setPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }

    public String getQunId() {
        return qunId;
    }

    public void setQunId(String qunId) {
        this.qunId = qunId;
    }

    public String getQunHao() {
        return qunHao;
    }

    public void setQunHao(String qunHao) {
        this.qunHao = qunHao;
    }

    public String getMingCheng() {
        return mingCheng;
    }

    public void setMingCheng(String mingCheng) {
        this.mingCheng = mingCheng;
    }

    public String getTouXiang() {
        return touXiang;
    }

    public void setTouXiang(String touXiang) {
        this.touXiang = touXiang;
    }

    public int getQunRenYuanShu() {
        return qunRenYuanShu;
    }

    public void setQunRenYuanShu(int qunRenYuanShu) {
        this.qunRenYuanShu = qunRenYuanShu;
    }

    public String getJianJie() {
        return jianJie;
    }

    public void setJianJie(String jianJie) {
        this.jianJie = jianJie;
    }

    public String getChuangJianShiJian() {
        return chuangJianShiJian;
    }

    public void setChuangJianShiJian(String chuangJianShiJian) {
        this.chuangJianShiJian = chuangJianShiJian;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    public boolean isAllowInvites() {
        return allowInvites;
    }

    public void setAllowInvites(boolean allowInvites) {
        this.allowInvites = allowInvites;
    }

    public void setMembersOnly(boolean membersOnly) {
        this.membersOnly = membersOnly;
    }
}
