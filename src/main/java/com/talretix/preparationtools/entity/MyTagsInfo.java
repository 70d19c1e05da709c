/*
 * Holds one tag as two String fields, each with a getter and setter and no checks. MyTags uses
 * this class as the element type of its BaseEntity reply.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * A tag of the user's folder.
 */
public class MyTagsInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    String biaoQianId;
    String biaoQianMing;

    public String getBiaoQianId() {
        return biaoQianId;
    }

    public void setBiaoQianId(String biaoQianId) {
        this.biaoQianId = biaoQianId;
    }

    public String getBiaoQianMing() {
        return biaoQianMing;
    }

    public void setBiaoQianMing(String biaoQianMing) {
        this.biaoQianMing = biaoQianMing;
    }
}
