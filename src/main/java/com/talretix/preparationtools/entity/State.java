package com.talretix.preparationtools.entity;

/**
 * Whether a row of a list is checked.
 */
public class State {

    public boolean isChecked;

    public State() {
    }

    public State(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
