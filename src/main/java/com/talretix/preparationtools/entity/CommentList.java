/*
 * Holds one comment as strings and a boxed Float, with its replies as a nested list of ReplyList,
 * so a whole thread travels and serializes as one object.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A comment on a resource, with its replies.
 */
public class CommentList implements Serializable {

    private static final long serialVersionUID = 1L;

    String pingLunId;
    String pingLunRenId;
    String niCheng;
    String touXiang;
    String pingLunNeiRong;
    /**
     * The time stays a string as received; nothing here parses or orders it.
     */
    String pingLunShiJian;
    /**
     * Boxed, so a missing value is null rather than 0; unboxing a null one throws
     * NullPointerException.
     */
    Float zongPingFen;
    /**
     * The replies list may be null when never set. Java serialization of a non-empty list needs
     * each ReplyList to be serializable as well.
     */
    List<ReplyList> huiFu;

    public String getPingLunId() {
        return pingLunId;
    }

    public void setPingLunId(String pingLunId) {
        this.pingLunId = pingLunId;
    }

    public String getPingLunRenId() {
        return pingLunRenId;
    }

    public void setPingLunRenId(String pingLunRenId) {
        this.pingLunRenId = pingLunRenId;
    }

    public String getNiCheng() {
        return niCheng;
    }

    public void setNiCheng(String niCheng) {
        this.niCheng = niCheng;
    }

    public String getTouXiang() {
        return touXiang;
    }

    public void setTouXiang(String touXiang) {
        this.touXiang = touXiang;
    }

    public String getPingLunNeiRong() {
        return pingLunNeiRong;
    }

    public void setPingLunNeiRong(String pingLunNeiRong) {
        this.pingLunNeiRong = pingLunNeiRong;
    }

    public String getPingLunShiJian() {
        return pingLunShiJian;
    }

    public void setPingLunShiJian(String pingLunShiJian) {
        this.pingLunShiJian = pingLunShiJian;
    }

    public Float getZongPingFen() {
        return zongPingFen;
    }

    public void setZongPingFen(Float zongPingFen) {
        this.zongPingFen = zongPingFen;
    }

    public List<ReplyList> getHuiFu() {
        return huiFu;
    }

    public void setHuiFu(List<ReplyList> huiFu) {
        this.huiFu = huiFu;
    }
}
