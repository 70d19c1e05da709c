/*
 * Holds one record of strings, nullable Integer values, one primitive int and lists of
 * BiaoQianInfo, MuLuInfo and HaoYouYiDuJiLuList; each setter writes only its own field, and
 * nothing derives one value from another.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A study sheet: cover, title, tags, contents and who read it.
 */
public class XueXiDanXiangQing implements Serializable {

    /**
     * Fixed at 1L, so serialized copies keep reading after fields are added or removed, the
     * missing ones then taking default values.
     */
    private static final long serialVersionUID = 1L;

    String shiChangZiYuanId;
    String biaoTi;
    String fengMian;
    String miaoShu;
    /**
     * Kept as the string given, with no parsing or format check.
     */
    String chuangJianShiJian;
    String laiYuan;
    /**
     * xueDuan, nianJi and xueKe are Integer and stay null when unset; unboxing one to int then
     * throws NullPointerException.
     */
    Integer xueDuan;
    Integer nianJi;
    Integer xueKe;
    /**
     * A primitive int, so an unset value reads 0 and cannot be told from an explicit 0.
     */
    int shiFouXiaJia;
    /**
     * The counts are not derived from haoYouYiDuJiLuList: yueDuRenShu 12 with a list of 3 entries
     * is kept as set, and either count may be null.
     */
    Integer yueDuRenShu;
    Integer faSongRenShu;
    /**
     * Each list getter returns the stored list object, not a copy, and returns null until the
     * matching setter ran, so a caller that iterates must check for null first.
     */
    List<BiaoQianInfo> biaoQian;
    List<MuLuInfo> muLu;
    List<HaoYouYiDuJiLuList> haoYouYiDuJiLuList;

    public String getShiChangZiYuanId() {
        return shiChangZiYuanId;
    }

    public void setShiChangZiYuanId(String shiChangZiYuanId) {
        this.shiChangZiYuanId = shiChangZiYuanId;
    }

    public String getBiaoTi() {
        return biaoTi;
    }

    public void setBiaoTi(String biaoTi) {
        this.biaoTi = biaoTi;
    }

    public String getFengMian() {
        return fengMian;
    }

    public void setFengMian(String fengMian) {
        this.fengMian = fengMian;
    }

    public String getMiaoShu() {
        return miaoShu;
    }

    public void setMiaoShu(String miaoShu) {
        this.miaoShu = miaoShu;
    }

    public String getChuangJianShiJian() {
        return chuangJianShiJian;
    }

    public void setChuangJianShiJian(String chuangJianShiJian) {
        this.chuangJianShiJian = chuangJianShiJian;
    }

    public String getLaiYuan() {
        return laiYuan;
    }

    public void setLaiYuan(String laiYuan) {
        this.laiYuan = laiYuan;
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

    public int getShiFouXiaJia() {
        return shiFouXiaJia;
    }

    public void setShiFouXiaJia(int shiFouXiaJia) {
        this.shiFouXiaJia = shiFouXiaJia;
    }

    public Integer getYueDuRenShu() {
        return yueDuRenShu;
    }

    public void setYueDuRenShu(Integer yueDuRenShu) {
        this.yueDuRenShu = yueDuRenShu;
    }

    public Integer getFaSongRenShu() {
        return faSongRenShu;
    }

    public void setFaSongRenShu(Integer faSongRenShu) {
        this.faSongRenShu = faSongRenShu;
    }

    public List<BiaoQianInfo> getBiaoQian() {
        return biaoQian;
    }

    public void setBiaoQian(List<BiaoQianInfo> biaoQian) {
        this.biaoQian = biaoQian;
    }

    public List<MuLuInfo> getMuLu() {
        return muLu;
    }

    public void setMuLu(List<MuLuInfo> muLu) {
        this.muLu = muLu;
    }

    public List<HaoYouYiDuJiLuList> getHaoYouYiDuJiLuList() {
        return haoYouYiDuJiLuList;
    }

    public void setHaoYouYiDuJiLuList(List<HaoYouYiDuJiLuList> haoYouYiDuJiLuList) {
        this.haoYouYiDuJiLuList = haoYouYiDuJiLuList;
    }
}
