/*
 * Holds one entry of the user's own resources as a mutable Serializable bean of fourteen fields.
 * Each field has a matching getter and setter, with no logic between them.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * A resource in the user's folder.
 */
public class MyResc implements Serializable {

    private static final long serialVersionUID = 1L;

    String woDeZiYuanId;
    /**
     * Numeric fields are boxed Integer or Float, so each is null when unset and must be checked
     * before unboxing.
     */
    Integer ziYuanLeiXing;
    String ziYuanBiaoTi;
    String miaoShu;
    String ziYuanTuPianUrl;
    Integer xueDuan;
    Integer nianJi;
    Integer xueKe;
    /**
     * Single-precision float, so the value is kept as the nearest float rather than an exact
     * decimal.
     */
    Float jiaGe;
    /**
     * A String, not a number, so nothing here computes with it or checks its format.
     */
    String size;
    String tuoZhanMing;
    Integer zhangTai;
    /**
     * Stored and returned as plain text like every other field. It is not transient, so it is
     * included when the object is serialized.
     */
    String token;
    /**
     * Kept as text; comparing two values orders them as strings, not as times.
     */
    String chuangJianShiJian;

    public String getWoDeZiYuanId() {
        return woDeZiYuanId;
    }

    public void setWoDeZiYuanId(String woDeZiYuanId) {
        this.woDeZiYuanId = woDeZiYuanId;
    }

    public Integer getZiYuanLeiXing() {
        return ziYuanLeiXing;
    }

    public void setZiYuanLeiXing(Integer ziYuanLeiXing) {
        this.ziYuanLeiXing = ziYuanLeiXing;
    }

    public String getZiYuanBiaoTi() {
        return ziYuanBiaoTi;
    }

    public void setZiYuanBiaoTi(String ziYuanBiaoTi) {
        this.ziYuanBiaoTi = ziYuanBiaoTi;
    }

    public String getMiaoShu() {
        return miaoShu;
    }

    public void setMiaoShu(String miaoShu) {
        this.miaoShu = miaoShu;
    }

    public String getZiYuanTuPianUrl() {
        return ziYuanTuPianUrl;
    }

    public void setZiYuanTuPianUrl(String ziYuanTuPianUrl) {
        this.ziYuanTuPianUrl = ziYuanTuPianUrl;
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

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getTuoZhanMing() {
        return tuoZhanMing;
    }

    public void setTuoZhanMing(String tuoZhanMing) {
        this.tuoZhanMing = tuoZhanMing;
    }

    public Integer getZhangTai() {
        return zhangTai;
    }

    public void setZhangTai(Integer zhangTai) {
        this.zhangTai = zhangTai;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getChuangJianShiJian() {
        return chuangJianShiJian;
    }

    public void setChuangJianShiJian(String chuangJianShiJian) {
        this.chuangJianShiJian = chuangJianShiJian;
    }
}
