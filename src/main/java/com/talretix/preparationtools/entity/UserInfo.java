/*
 * Adds profile fields to those it inherits from User, and inherits User's Serializable too; with
 * no serialVersionUID of its own, Java derives one from this class's shape, so changing its fields
 * changes that value.
 */
package com.talretix.preparationtools.entity;

/**
 * A user's public profile.
 */
public class UserInfo extends User {

    /**
     * pengYouBiaoZhi and xianShiMing are plain strings; nothing here limits their values.
     */
    String pengYouBiaoZhi;
    /**
     * The Integer fields stay null when no value was set; reading one into an int unboxes it and
     * throws NullPointerException on null, so a caller must check for null first.
     */
    Integer ziYuanZongShu;
    String xiaoQu;
    Integer nianJi;
    Integer xueKe;
    String xianJuZhuDi;
    Integer nianLing;
    Integer xingBie;
    String xianShiMing;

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

    public String getXiaoQu() {
        return xiaoQu;
    }

    public void setXiaoQu(String xiaoQu) {
        this.xiaoQu = xiaoQu;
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

    public String getXianJuZhuDi() {
        return xianJuZhuDi;
    }

    public void setXianJuZhuDi(String xianJuZhuDi) {
        this.xianJuZhuDi = xianJuZhuDi;
    }

    public Integer getNianLing() {
        return nianLing;
    }

    public void setNianLing(Integer nianLing) {
        this.nianLing = nianLing;
    }

    public Integer getXingBie() {
        return xingBie;
    }

    public void setXingBie(Integer xingBie) {
        this.xingBie = xingBie;
    }

    public String getXianShiMing() {
        return xianShiMing;
    }

    public void setXianShiMing(String xianShiMing) {
        this.xianShiMing = xianShiMing;
    }
}
