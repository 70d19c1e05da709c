/*
 * Holds one published resource as a mutable Serializable bean of thirteen fields, with getters and
 * setters and no checks. PersonalArrairResultInfo uses it as the element type of its BaseEntity
 * reply.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * A resource a user published, as their page lists it.
 */
public class PersonalArrairInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    String shiChangZiYuanId;
    /**
     * Unlike the boxed Integer used for this value in MarketResours, it is a plain int here. A
     * missing value therefore reads 0 and can never be null.
     */
    int ziYuanLeiXing;
    /**
     * A plain int flag: with no value set it reads 0, and the setter accepts any int.
     */
    int ziYuanShanChuBiaoZhi;
    String ziYuanBiaoTi;
    String ziYuanTuPian;
    /**
     * From here on the numeric fields are boxed, so each may be null. Unboxing one to int or float
     * while it is null throws NullPointerException.
     */
    Integer xueDuan;
    Integer nianJi;
    Integer xueKe;
    /**
     * Single-precision float, so a price is kept as the nearest float, not an exact decimal.
     */
    Float jiaGe;
    Integer pingLunShu;
    Integer xiaZaiShu;
    Integer zanShu;
    /**
     * Kept as text; ordering by it compares strings, not times.
     */
    String chuangJianShiJian;

    public String getShiChangZiYuanId() {
        return shiChangZiYuanId;
    }

    public void setShiChangZiYuanId(String shiChangZiYuanId) {
        this.shiChangZiYuanId = shiChangZiYuanId;
    }

    public int getZiYuanLeiXing() {
        return ziYuanLeiXing;
    }

    public void setZiYuanLeiXing(int ziYuanLeiXing) {
        this.ziYuanLeiXing = ziYuanLeiXing;
    }

    public int getZiYuanShanChuBiaoZhi() {
        return ziYuanShanChuBiaoZhi;
    }

    public void setZiYuanShanChuBiaoZhi(int ziYuanShanChuBiaoZhi) {
        this.ziYuanShanChuBiaoZhi = ziYuanShanChuBiaoZhi;
    }

    public String getZiYuanBiaoTi() {
        return ziYuanBiaoTi;
    }

    public void setZiYuanBiaoTi(String ziYuanBiaoTi) {
        this.ziYuanBiaoTi = ziYuanBiaoTi;
    }

    public String getZiYuanTuPian() {
        return ziYuanTuPian;
    }

    public void setZiYuanTuPian(String ziYuanTuPian) {
        this.ziYuanTuPian = ziYuanTuPian;
    }

    public Integer getXueDuan() {
        return xueDuan;
    }

    public void setXueDuan(Integer xueDuan) {
        this.xueDuan = xueDuan;
    }

    public Integer getNianJi() {
        return nianJi;
    }

    public void setNianJi(Integer nianJi) {
        this.nianJi = nianJi;
    }

    public Integer getXueKe() {
        return xueKe;
    }

    public void setXueKe(Integer xueKe) {
        this.xueKe = xueKe;
    }

    public Float getJiaGe() {
        return jiaGe;
    }

    public void setJiaGe(Float jiaGe) {
        this.jiaGe = jiaGe;
    }

    public Integer getPingLunShu() {
        return pingLunShu;
    }

    public void setPingLunShu(Integer pingLunShu) {
        this.pingLunShu = pingLunShu;
    }

    public Integer getXiaZaiShu() {
        return xiaZaiShu;
    }

    public void setXiaZaiShu(Integer xiaZaiShu) {
        this.xiaZaiShu = xiaZaiShu;
    }

    public Integer getZanShu() {
        return zanShu;
    }

    public void setZanShu(Integer zanShu) {
        this.zanShu = zanShu;
    }

    public String getChuangJianShiJian() {
        return chuangJianShiJian;
    }

    public void setChuangJianShiJian(String chuangJianShiJian) {
        this.chuangJianShiJian = chuangJianShiJian;
    }
}
