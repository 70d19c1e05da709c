/*
 * Four strings, each read and written independently; the fixed serialVersionUID keeps serialized
 * copies readable after compatible field changes.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * A reader of one of the user's resources, and when.
 */
public class WoDeZiYuanYiDuJiLu implements Serializable {

    private static final long serialVersionUID = 1L;

    String yongHuId;
    String niCheng;
    String touXiangUrl;
    /**
     * Kept as the string it was set with; nothing here parses or checks its format, so sorting by
     * it is text order unless a caller parses it.
     */
    String yueDuShiJian;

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
