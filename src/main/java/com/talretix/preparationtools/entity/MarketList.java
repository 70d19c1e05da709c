/*
 * Carries the fields of one market resource's detail as a mutable bean. Texts, numbers and flags
 * are set one by one through setters and read back by getters, with no logic or checks between
 * them. Instances are Serializable and are held in the list of MarketResDetailInfo.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * A market resource's detail: what the detail screen shows, and what the user may do with it.
 */
public class MarketList implements Serializable {

    /**
     * Fixed version id for Java serialization. While it stays unchanged, adding a field still
     * reads older data, with the new field given its default. Changing a field's type makes
     * reading old data fail.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed Integer fields such as this one read as null when never set, so callers must check
     * them before unboxing to int.
     */
    Integer ziYuanLeiXing;
    String ziYuanBiaoTi;
    String ziYuanMiaoShu;
    String ziYuanTuPian;
    String fenXiangUrl;
    Integer xueDuan;
    Integer nianJi;
    Integer xueKe;
    /**
     * Float fields hold single precision, so a value like 9.99 is kept as the nearest float, not
     * exactly.
     */
    Float pingJunPingFen;
    Float ziYuanJiaGe;
    /**
     * The counts and flags declared as int default to 0 when never set, so an absent value cannot
     * be told apart from a real 0.
     */
    int pingLunShu;
    int zanShu;
    int ziJiZiYuanBiaoZhi;
    /**
     * These three flags are kept as String, unlike the int flags around them, so callers compare
     * text rather than numbers.
     */
    String shiFouGouMaiGuo;
    String shiFouShiWoDeShiChangZiYuan;
    String shiFouHuoQuGuo;
    int shiFouXiaJia;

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

    public String getFenXiangUrl() {
        return fenXiangUrl;
    }

    public void setFenXiangUrl(String fenXiangUrl) {
        this.fenXiangUrl = fenXiangUrl;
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

    public Float getPingJunPingFen() {
        return pingJunPingFen;
    }

    public void setPingJunPingFen(Float pingJunPingFen) {
        this.pingJunPingFen = pingJunPingFen;
    }

    public Float getZiYuanJiaGe() {
        return ziYuanJiaGe;
    }

    public void setZiYuanJiaGe(Float ziYuanJiaGe) {
        this.ziYuanJiaGe = ziYuanJiaGe;
    }

    public int getPingLunShu() {
        return pingLunShu;
    }

    public void setPingLunShu(int pingLunShu) {
        this.pingLunShu = pingLunShu;
    }

    public int getZanShu() {
        return zanShu;
    }

    public void setZanShu(int zanShu) {
        this.zanShu = zanShu;
    }

    public int getZiJiZiYuanBiaoZhi() {
        return ziJiZiYuanBiaoZhi;
    }

    public void setZiJiZiYuanBiaoZhi(int ziJiZiYuanBiaoZhi) {
        this.ziJiZiYuanBiaoZhi = ziJiZiYuanBiaoZhi;
    }

    public String getShiFouGouMaiGuo() {
        return shiFouGouMaiGuo;
    }

    public void setShiFouGouMaiGuo(String shiFouGouMaiGuo) {
        this.shiFouGouMaiGuo = shiFouGouMaiGuo;
    }

    public String getShiFouShiWoDeShiChangZiYuan() {
        return shiFouShiWoDeShiChangZiYuan;
    }

    public void setShiFouShiWoDeShiChangZiYuan(String shiFouShiWoDeShiChangZiYuan) {
        this.shiFouShiWoDeShiChangZiYuan = shiFouShiWoDeShiChangZiYuan;
    }

    public String getShiFouHuoQuGuo() {
        return shiFouHuoQuGuo;
    }

    public void setShiFouHuoQuGuo(String shiFouHuoQuGuo) {
        this.shiFouHuoQuGuo = shiFouHuoQuGuo;
    }

    public int getShiFouXiaJia() {
        return shiFouXiaJia;
    }

    public void setShiFouXiaJia(int shiFouXiaJia) {
        this.shiFouXiaJia = shiFouXiaJia;
    }
}
