/*
 * Two plain string fields with accessors; both may be null and nothing relates them. The fixed
 * serialVersionUID keeps serialized copies readable while the fields keep their names and types.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * A tag of a resource.
 */
public class BiaoQianInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    String biaoQianMingCheng;
    String mingCheng;

    public String getBiaoQianMingCheng() {
        return biaoQianMingCheng;
    }

    public void setBiaoQianMingCheng(String biaoQianMingCheng) {
        this.biaoQianMingCheng = biaoQianMingCheng;
    }

    public String getMingCheng() {
        return mingCheng;
    }

    public void setMingCheng(String mingCheng) {
        this.mingCheng = mingCheng;
    }
}
