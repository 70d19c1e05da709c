package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * A token that lets a friend open a shared resource.
 */
public class TokenInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
