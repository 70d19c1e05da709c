/*
 * Holds the values of one messages-list row: two Strings and an int count, each behind a getter
 * and setter.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * The "new friends" row of the messages list.
 */
public class NewFriendInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    String username;
    /**
     * A plain int, so it reads 0 when never set, the same as a real zero.
     */
    int count;
    String text;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
