/*
 * Holds three int notification settings with getters and setters. It is the element type of the
 * NotifyInFo reply.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * The notification settings for resources, bounties and bids.
 */
public class NotifyDetailInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Each setting is a plain int, so an object built without setting it reads 0, the same as a
     * received 0. The setters enforce no range.
     */
    int ziYuanTongShiSheZhi;
    int xuanShangTongZhiSheZhi;
    int jingBiaoTongZhiSheZhi;

    public int getZiYuanTongShiSheZhi() {
        return ziYuanTongShiSheZhi;
    }

    public void setZiYuanTongShiSheZhi(int ziYuanTongShiSheZhi) {
        this.ziYuanTongShiSheZhi = ziYuanTongShiSheZhi;
    }

    public int getXuanShangTongZhiSheZhi() {
        return xuanShangTongZhiSheZhi;
    }

    public void setXuanShangTongZhiSheZhi(int xuanShangTongZhiSheZhi) {
        this.xuanShangTongZhiSheZhi = xuanShangTongZhiSheZhi;
    }

    public int getJingBiaoTongZhiSheZhi() {
        return jingBiaoTongZhiSheZhi;
    }

    public void setJingBiaoTongZhiSheZhi(int jingBiaoTongZhiSheZhi) {
        this.jingBiaoTongZhiSheZhi = jingBiaoTongZhiSheZhi;
    }
}
