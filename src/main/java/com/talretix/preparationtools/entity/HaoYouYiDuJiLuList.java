/*
 * Holds three string fields with accessors and a fixed serialVersionUID, and has no logic.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * A friend who read a resource, and when.
 */
public class HaoYouYiDuJiLuList implements Serializable {

    private static final long serialVersionUID = 1L;

    String niCheng;
    String touXiangUrl;
    /**
     * yueDuShiJian is a string as received. Ordering rows by it compares text, so it sorts by time
     * only if every value shares one fixed-width format.
     */
    String yueDuShiJian;

    public String getNiCheng() {
        return niCheng;
    }

    public void setNiCheng(String niCheng) {
        this.niCheng = niCheng;
    }

    public String getTouXiangUrl() {
        return touXiangUrl;
    }

    public void setTouXiangUrl(String touXiangUrl) {
        this.touXiangUrl = touXiangUrl;
    }

    public String getYueDuShiJian() {
        return yueDuShiJian;
    }

    public void setYueDuShiJian(String yueDuShiJian) {
        this.yueDuShiJian = yueDuShiJian;
    }
}
