/*
 * Holds three string fields. Because states is text, a state test compares strings:
 * "1".equals(states) holds only for "1", and null or "01" reads as not on.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * A device: id, name and state ("1" on).
 */
public class Device implements Serializable {

    private static final long serialVersionUID = 1L;

    String decId;
    String name;
    String states;

    public String getDecId() {
        return decId;
    }

    public void setDecId(String decId) {
        this.decId = decId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStates() {
        return states;
    }

    public void setStates(String states) {
        this.states = states;
    }
}
