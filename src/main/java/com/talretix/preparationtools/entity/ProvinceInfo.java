/*
 * Holds a province as a long id and a String, with getters and setters.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * A province: its id and name.
 */
public class ProvinceInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A primitive long, so an unset id reads 0 rather than null, and 0 cannot be told apart from a
     * real id of 0.
     */
    long provinceID;
    String province;

    public long getProvinceID() {
        return provinceID;
    }

    public void setProvinceID(long provinceID) {
        this.provinceID = provinceID;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
