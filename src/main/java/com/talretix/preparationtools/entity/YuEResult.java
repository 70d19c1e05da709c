/*
 * Adds one amount, keYongJinE, to what BaseInfo carries; it is kept as text, so callers parse it
 * themselves.
 */
package com.talretix.preparationtools.entity;

/**
 * Reply of the available balance.
 */
public class YuEResult extends BaseInfo {

    String keYongJinE;

    public String getKeYongJinE() {
        return keYongJinE;
    }

    public void setKeYongJinE(String keYongJinE) {
        this.keYongJinE = keYongJinE;
    }
}
