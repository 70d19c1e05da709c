/*
 * Holds one wallet transaction as four mutable fields, each with a plain getter and setter and no
 * checks. It is Serializable, so instances can be passed or stored in Java serialized form.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * A wallet transaction: date, kind (1 income .. 4), comment and amount.
 */
public class JiaoYiJiLuInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    String date;
    Integer operationType;
    String comments;
    /**
     * A boxed Float, so it is null until set and throws NullPointerException if unboxed while
     * null. A float cannot hold most decimal amounts exactly, so 0.1f is stored as the nearest
     * float.
     */
    Float money;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getOperationType() {
        return operationType;
    }

    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public Float getMoney() {
        return money;
    }

    public void setMoney(Float money) {
        this.money = money;
    }
}
