package com.talretix.preparationtools.activity;

import java.io.Serializable;

/**
 * A district of a city: its id and name.
 */
public class AreaInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    long areaID;
    String area;

    public void setAreaID(long areaID) {
        this.areaID = areaID;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
