/*
 * Holds the logged-in user's profile as one flat bean of sixteen strings and eight boxed Integers.
 * It has no logic beyond a second getter for niCheng. Every field may be null, and unboxing an
 * Integer getter into an int throws NullPointerException when its field is null.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * The logged-in user, kept serialized in the preferences by MyApplication.
 */
public class JiaZhangInfo implements Serializable {

    /**
     * Copies are stored in serialized form, so this UID must stay 1L. Adding a field still reads
     * old copies, and a removed field is ignored, but changing a field's type makes reading fail
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    String yongHuId;
    String niCheng;
    /**
     * touXiang and touXiangUrl are separate strings; setting one leaves the other unchanged, so
     * code that updates one must decide about the other.
     */
    String touXiang;
    String touXiangUrl;
    String xingMing;
    Integer xingBie;
    String chuShengRiQi;
    String xianJuZhuDi;
    Integer xueDuan;
    Integer nianJi;
    Integer xueKe;
    String dianZiYouXiang;
    String dianHua;
    /**
     * zongYuE and keYongYuE are strings, as in AccountInfo, but they are separate copies: setting
     * them here does not change an AccountInfo, nor the reverse.
     */
    String zongYuE;
    String keYongYuE;
    /**
     * woDeZiYuanShu, woDeXuanShangShu and ziYuanZongShu are independent Integers; nothing here
     * updates them together when one changes.
     */
    Integer woDeZiYuanShu;
    Integer woDeXuanShangShu;
    /**
     * username sits next to yongHuId and xianShiMing, but nothing here ties them together, so each
     * must be set on its own.
     */
    String username;
    String xianShiMing;
    String diZhi;
    /**
     * chuShengRiQi and nianLing are held separately; nothing here derives one from the other, so
     * they can disagree.
     */
    Integer nianLing;
    String xiaoQu;
    /**
     * pengYouBiaoZhi is a string, so a test on it compares text with equals, and a null value
     * equals no constant.
     */
    String pengYouBiaoZhi;
    Integer ziYuanZongShu;

    /** The nickname under the name the profile screen reads. */
    public String getNi_cheng() {
        return niCheng;
    }

    public String getYongHuId() {
        return yongHuId;
    }

    public void setYongHuId(String yongHuId) {
        this.yongHuId = yongHuId;
    }

    /**
     * Returns the same field as getNi_cheng, so both always give the same value.
     */
    public String getNiCheng() {
        return niCheng;
    }

    /**
     * Changes the value that both getNiCheng and getNi_cheng return.
     */
    public void setNiCheng(String niCheng) {
        this.niCheng = niCheng;
    }

    public String getTouXiang() {
        return touXiang;
    }

    public void setTouXiang(String touXiang) {
        this.touXiang = touXiang;
    }

    public String getTouXiangUrl() {
        return touXiangUrl;
    }

    public void setTouXiangUrl(String touXiangUrl) {
        this.touXiangUrl = touXiangUrl;
    }

    public String getXingMing() {
        return xingMing;
    }

    public void setXingMing(String xingMing) {
        this.xingMing = xingMing;
    }

    public Integer getXingBie() {
        return xingBie;
    }

    public void setXingBie(Integer xingBie) {
        this.xingBie = xingBie;
    }

    public String getChuShengRiQi() {
        return chuShengRiQi;
    }

    public void setChuShengRiQi(String chuShengRiQi) {
        this.chuShengRiQi = chuShengRiQi;
    }

    public String getXianJuZhuDi() {
        return xianJuZhuDi;
    }

    public void setXianJuZhuDi(String xianJuZhuDi) {
        this.xianJuZhuDi = xianJuZhuDi;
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

    public String getDianZiYouXiang() {
        return dianZiYouXiang;
    }

    public void setDianZiYouXiang(String dianZiYouXiang) {
        this.dianZiYouXiang = dianZiYouXiang;
    }

    public String getDianHua() {
        return dianHua;
    }

    public void setDianHua(String dianHua) {
        this.dianHua = dianHua;
    }

    public String getZongYuE() {
        return zongYuE;
    }

    public void setZongYuE(String zongYuE) {
        this.zongYuE = zongYuE;
    }

    public String getKeYongYuE() {
        return keYongYuE;
    }

    public void setKeYongYuE(String keYongYuE) {
        this.keYongYuE = keYongYuE;
    }

    public Integer getWoDeZiYuanShu() {
        return woDeZiYuanShu;
    }

    public void setWoDeZiYuanShu(Integer woDeZiYuanShu) {
        this.woDeZiYuanShu = woDeZiYuanShu;
    }

    public Integer getWoDeXuanShangShu() {
        return woDeXuanShangShu;
    }

    public void setWoDeXuanShangShu(Integer woDeXuanShangShu) {
        this.woDeXuanShangShu = woDeXuanShangShu;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getXianShiMing() {
        return xianShiMing;
    }

    public void setXianShiMing(String xianShiMing) {
        this.xianShiMing = xianShiMing;
    }

    public String getDiZhi() {
        return diZhi;
    }

    public void setDiZhi(String diZhi) {
        this.diZhi = diZhi;
    }

    public Integer getNianLing() {
        return nianLing;
    }

    public void setNianLing(Integer nianLing) {
        this.nianLing = nianLing;
    }

    public String getXiaoQu() {
        return xiaoQu;
    }

    public void setXiaoQu(String xiaoQu) {
        this.xiaoQu = xiaoQu;
    }

    public String getPengYouBiaoZhi() {
        return pengYouBiaoZhi;
    }

    public void setPengYouBiaoZhi(String pengYouBiaoZhi) {
        this.pengYouBiaoZhi = pengYouBiaoZhi;
    }

    public Integer getZiYuanZongShu() {
        return ziYuanZongShu;
    }

    public void setZiYuanZongShu(Integer ziYuanZongShu) {
        this.ziYuanZongShu = ziYuanZongShu;
    }
}
