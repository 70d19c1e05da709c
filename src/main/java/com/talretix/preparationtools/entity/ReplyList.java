/*
 * Holds one reply as three Strings with getters and setters. Nothing checks that any of them is
 * set, so each is null until its setter runs.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * A reply to a comment.
 */
public class ReplyList implements Serializable {

    private static final long serialVersionUID = 1L;

    String pingLunRenNiCheng;
    String beiPingLunRenNiCheng;
    /**
     * Kept as given, with no trimming or length limit applied here.
     */
    String huiFuNeiRong;

    public String getPingLunRenNiCheng() {
        return pingLunRenNiCheng;
    }

    public void setPingLunRenNiCheng(String pingLunRenNiCheng) {
        this.pingLunRenNiCheng = pingLunRenNiCheng;
    }

    public String getBeiPingLunRenNiCheng() {
        return beiPingLunRenNiCheng;
    }

    public void setBeiPingLunRenNiCheng(String beiPingLunRenNiCheng) {
        this.beiPingLunRenNiCheng = beiPingLunRenNiCheng;
    }

    public String getHuiFuNeiRong() {
        return huiFuNeiRong;
    }

    public void setHuiFuNeiRong(String huiFuNeiRong) {
        this.huiFuNeiRong = huiFuNeiRong;
    }
}
