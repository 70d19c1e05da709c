/*
 * BaseEntity and HuoQuQunLieBiaoResultT extend this, so their replies carry code and message. Code
 * is a string, so success is "1".equals(code), and a null code is not success.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * The gateway's reply envelope: code ("1" on success) and message.
 */
public class BaseInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    String code;
    String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
