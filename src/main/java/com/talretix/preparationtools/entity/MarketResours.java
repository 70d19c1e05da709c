/*
 * Holds one market listing as a mutable Serializable bean of seventeen fields, each with a getter
 * and setter and no validation or conversion. MarketResourceResult names this class as the element
 * type of its BaseEntity reply.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * A resource on the market: kind, title, stage/grade/subject, price, counts, author and picture.
 */
public class MarketResours implements Serializable {

    /**
     * Fixed serialization id: keep it when only adding fields. A changed field type breaks reading
     * older serialized data.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Fields have no access modifier, so other classes in this package can read and write them
     * directly, past the setters.
     */
    String shiChangZiYuanId;
    Integer ziYuanLeiXing;
    String ziYuanBiaoTi;
    String ziYuanMiaoShu;
    String ziYuanTuPian;
    Integer xueDuan;
    Integer nianJi;
    Integer xueKe;
    /**
     * Single-precision float, so a price is stored as the nearest float value rather than an exact
     * decimal.
     */
    Float jiaGe;
    /**
     * Every numeric field here is boxed, unlike the int counts of MarketList. Each may therefore
     * be null, and unboxing a null one throws NullPointerException.
     */
    Integer pingLunShu;
    Integer xiaZaiShu;
    Integer zanShu;
    Float pingJunPingFen;
    /**
     * Kept as a String; nothing here parses it, so comparing two values compares text, not time.
     */
    String chuangJianShiJian;
    String yongHuId;
    String niCheng;
    String touXiang;

    public String getShiChangZiYuanId() {
        return shiChangZiYuanId;
    }

    public void setShiChangZiYuanId(String shiChangZiYuanId) {
        this.shiChangZiYuanId = shiChangZiYuanId;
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

    public String getZiYuanMiaoShu() {
        return ziYuanMiaoShu;
    }

    public void setZiYuanMiaoShu(String ziYuanMiaoShu) {
        this.ziYuanMiaoShu = ziYuanMiaoShu;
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

    public Float getPingJunPingFen() {
        return pingJunPingFen;
    }

    public void setPingJunPingFen(Float pingJunPingFen) {
        this.pingJunPingFen = pingJunPingFen;
    }

    public String getChuangJianShiJian() {
        return chuangJianShiJian;
    }

    public void setChuangJianShiJian(String chuangJianShiJian) {
        this.chuangJianShiJian = chuangJianShiJian;
    }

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
}
