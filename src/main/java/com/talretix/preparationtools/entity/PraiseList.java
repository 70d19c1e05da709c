/*
 * Holds one like as four String fields, with getters and setters and no checks.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * A like of a resource.
 */
public class PraiseList implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Fields are package-private, so classes in this package can also set them directly, past the
     * setters.
     */
    String yongHuId;
    String niCheng;
    String touXiang;
    /**
     * The time stays a String; nothing here parses it, so ordering by it compares text.
     */
    String zanShiJian;

    public String getYongHuId() {
        return yongHuId;
    }

    public void setYongHuId(String yongHuId) {
        this.yongHuId = yongHuId;
    }

    public String getNiCheng() {
        return niCheng;
    }

    public void setNiCheng(String niCheng) {
        this.niCheng = niCheng;
    }

    public String getTouXiang() {
        return touXiang;
    }

    public void setTouXiang(String touXiang) {
        this.touXiang = touXiang;
    }

    public String getZanShiJian() {
        return zanShiJian;
    }

    public void setZanShiJian(String zanShiJian) {
        this.zanShiJian = zanShiJian;
    }
}
