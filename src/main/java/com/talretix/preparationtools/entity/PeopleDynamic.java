/*
 * Holds one activity entry as six String fields with setters. Every value stays text, the kind and
 * the time included, so callers parse it as needed.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * A friend's latest activity: a resource they created or got.
 */
public class PeopleDynamic implements Serializable {

    private static final long serialVersionUID = 1L;

    String ziYuanId;
    /**
     * This is a String here, while MarketList, MarketResours and MyResc keep the same-named field
     * as an Integer. Values cannot be copied between them without conversion.
     */
    String ziYuanLeiXing;
    String ziYuanBiaoTi;
    String chuangJianBiaoZhi;
    String yongHuId;
    /**
     * Time kept as text; comparing two values orders them as strings, not as times.
     */
    String chuangJianShiJian;

    public String getZiYuanId() {
        return ziYuanId;
    }

    public void setZiYuanId(String ziYuanId) {
        this.ziYuanId = ziYuanId;
    }

    public String getZiYuanLeiXing() {
        return ziYuanLeiXing;
    }

    public void setZiYuanLeiXing(String ziYuanLeiXing) {
        this.ziYuanLeiXing = ziYuanLeiXing;
    }

    public String getZiYuanBiaoTi() {
        return ziYuanBiaoTi;
    }

    public void setZiYuanBiaoTi(String ziYuanBiaoTi) {
        this.ziYuanBiaoTi = ziYuanBiaoTi;
    }

    public void setChuangJianBiaoZhi(String chuangJianBiaoZhi) {
        this.chuangJianBiaoZhi = chuangJianBiaoZhi;
    }

    public String getYongHuId() {
        return yongHuId;
    }

    public void setYongHuId(String yongHuId) {
        this.yongHuId = yongHuId;
    }

    public String getChuangJianShiJian() {
        return chuangJianShiJian;
    }

    public void setChuangJianShiJian(String chuangJianShiJian) {
        this.chuangJianShiJian = chuangJianShiJian;
    }
}
