/*
 * Holds one bid as a flat serializable bean: ten strings, five boxed Integers and one boxed Float,
 * with no checks or logic of its own. Every field may be null when never set.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * A bid on a bounty: the bidder, the resource offered and its price, and whether it won.
 */
public class CompetitiveList implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Ids are strings, so compare them with equals rather than ==, because two equal ids held in
     * separate String objects fail ==.
     */
    String jingBiaoId;
    String jingBiaoRenId;
    String jingBiaoRenTouXiang;
    String niCheng;
    String woDeZiYuanId;
    String biaoTi;
    String miaoShu;
    /**
     * The four Integer codes starting here carry no meaning inside this class. Being boxed, each
     * is null when absent, and switching on or unboxing a null one throws NullPointerException.
     */
    Integer xueDuan;
    Integer nianJi;
    Integer xueKe;
    Integer ziYuanLeiXing;
    String ziYuanTuPian;
    /**
     * A binary Float cannot hold most decimal amounts exactly; for example, 0.1f is about
     * 0.100000001. Round the value before showing or summing it.
     */
    Float jiaGe;
    /**
     * Boxed Integer, so compare it with equals on a constant, as in
     * Integer.valueOf(1).equals(zhongBiaoBiaoZhi). That way a null value reads as not equal rather
     * than throwing.
     */
    Integer zhongBiaoBiaoZhi;
    /**
     * The time is a string as received, so sorting bids by it compares text, not instants.
     */
    String changJianShiJian;

    public String getJingBiaoId() {
        return jingBiaoId;
    }

    public void setJingBiaoId(String jingBiaoId) {
        this.jingBiaoId = jingBiaoId;
    }

    public String getJingBiaoRenId() {
        return jingBiaoRenId;
    }

    public void setJingBiaoRenId(String jingBiaoRenId) {
        this.jingBiaoRenId = jingBiaoRenId;
    }

    public String getJingBiaoRenTouXiang() {
        return jingBiaoRenTouXiang;
    }

    public void setJingBiaoRenTouXiang(String jingBiaoRenTouXiang) {
        this.jingBiaoRenTouXiang = jingBiaoRenTouXiang;
    }

    public String getNiCheng() {
        return niCheng;
    }

    public void setNiCheng(String niCheng) {
        this.niCheng = niCheng;
    }

    public String getWoDeZiYuanId() {
        return woDeZiYuanId;
    }

    public void setWoDeZiYuanId(String woDeZiYuanId) {
        this.woDeZiYuanId = woDeZiYuanId;
    }

    public String getBiaoTi() {
        return biaoTi;
    }

    public void setBiaoTi(String biaoTi) {
        this.biaoTi = biaoTi;
    }

    public String getMiaoShu() {
        return miaoShu;
    }

    public void setMiaoShu(String miaoShu) {
        this.miaoShu = miaoShu;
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

    public Integer getZiYuanLeiXing() {
        return ziYuanLeiXing;
    }

    public void setZiYuanLeiXing(Integer ziYuanLeiXing) {
        this.ziYuanLeiXing = ziYuanLeiXing;
    }

    public String getZiYuanTuPian() {
        return ziYuanTuPian;
    }

    public void setZiYuanTuPian(String ziYuanTuPian) {
        this.ziYuanTuPian = ziYuanTuPian;
    }

    public Float getJiaGe() {
        return jiaGe;
    }

    public void setJiaGe(Float jiaGe) {
        this.jiaGe = jiaGe;
    }

    public Integer getZhongBiaoBiaoZhi() {
        return zhongBiaoBiaoZhi;
    }

    public void setZhongBiaoBiaoZhi(Integer zhongBiaoBiaoZhi) {
        this.zhongBiaoBiaoZhi = zhongBiaoBiaoZhi;
    }

    public String getChangJianShiJian() {
        return changJianShiJian;
    }

    public void setChangJianShiJian(String changJianShiJian) {
        this.changJianShiJian = changJianShiJian;
    }
}
