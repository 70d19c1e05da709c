/*
 * Pairs a numeric id with the name as a string. The id is a primitive long that reads 0 when never
 * set, and it can be compared without parsing.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * A city: its id and name.
 */
public class CityInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    long cityID;
    String city;

    public long getCityID() {
        return cityID;
    }

    public void setCityID(long cityID) {
        this.cityID = cityID;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
