// Stand-in for the chat SDK's EMContact: a chat user by name.
package com.easemob.chat;

public class EMContact {
    protected String username;

    public EMContact(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
