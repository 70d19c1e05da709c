/*
 * Holds one record of strings, nullable Integer and Float values, three primitive ints and a list
 * of CompetitiveList; each setter writes only its own field, and no method derives one field from
 * another.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A bounty: what is asked for (stage, grade, subject, kind), its price range, its bids and its state.
 */
public class XuanShang implements Serializable {

    /**
     * Fixed at 1L, so serialized copies still read after fields are added or removed; fields
     * missing from a stream then get their default values.
     */
    private static final long serialVersionUID = 1L;

    String xuanShangId;
    String yongHuId;
    String niCheng;
    String biaoTi;
    String miaoShu;
    /**
     * xueDuan, nianJi and xueKe are Integer, so an unset value stays null and unboxing it to int
     * throws NullPointerException.
     */
    Integer xueDuan;
    Integer nianJi;
    Integer xueKe;
    /**
     * A primitive int, like caoZuoBiaoZhi and zhuangTai: an unset value reads 0, which cannot be
     * told apart from a real 0.
     */
    int xuanShangLeiXing;
    /**
     * The three prices are nullable Float; nothing here checks that jiaGeQi is at most jiaGeZhi or
     * that pingJunJiaGe lies between them, so for example jiaGeQi 50 with jiaGeZhi 20 is stored as
     * given.
     */
    Float jiaGeQi;
    Float jiaGeZhi;
    Float pingJunJiaGe;
    /**
     * Stored apart from jingBiaoList: a count of 3 with a list of two entries, or with a null
     * list, is kept as set.
     */
    Integer jingBiaoRenShuLiang;
    String chuangJianShiJian;
    String changJianShiJian;
    int caoZuoBiaoZhi;
    int zhuangTai;
    /**
     * getJingBiaoList returns this list object, so adding to it changes this record; it is null
     * until set.
     */
    List<CompetitiveList> jingBiaoList;

    public String getXuanShangId() {
        return xuanShangId;
    }

    public void setXuanShangId(String xuanShangId) {
        this.xuanShangId = xuanShangId;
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

    public int getXuanShangLeiXing() {
        return xuanShangLeiXing;
    }

    public void setXuanShangLeiXing(int xuanShangLeiXing) {
        this.xuanShangLeiXing = xuanShangLeiXing;
    }

    public Float getJiaGeQi() {
        return jiaGeQi;
    }

    public void setJiaGeQi(Float jiaGeQi) {
        this.jiaGeQi = jiaGeQi;
    }

    public Float getJiaGeZhi() {
        return jiaGeZhi;
    }

    public void setJiaGeZhi(Float jiaGeZhi) {
        this.jiaGeZhi = jiaGeZhi;
    }

    public Float getPingJunJiaGe() {
        return pingJunJiaGe;
    }

    public void setPingJunJiaGe(Float pingJunJiaGe) {
        this.pingJunJiaGe = pingJunJiaGe;
    }

    public Integer getJingBiaoRenShuLiang() {
        return jingBiaoRenShuLiang;
    }

    public void setJingBiaoRenShuLiang(Integer jingBiaoRenShuLiang) {
        this.jingBiaoRenShuLiang = jingBiaoRenShuLiang;
    }

    public String getChuangJianShiJian() {
        return chuangJianShiJian;
    }

    public void setChuangJianShiJian(String chuangJianShiJian) {
        this.chuangJianShiJian = chuangJianShiJian;
    }

    public String getChangJianShiJian() {
        return changJianShiJian;
    }

    public void setChangJianShiJian(String changJianShiJian) {
        this.changJianShiJian = changJianShiJian;
    }

    public int getCaoZuoBiaoZhi() {
        return caoZuoBiaoZhi;
    }

    public void setCaoZuoBiaoZhi(int caoZuoBiaoZhi) {
        this.caoZuoBiaoZhi = caoZuoBiaoZhi;
    }

    public int getZhuangTai() {
        return zhuangTai;
    }

    public void setZhuangTai(int zhuangTai) {
        this.zhuangTai = zhuangTai;
    }

    public List<CompetitiveList> getJingBiaoList() {
        return jingBiaoList;
    }

    public void setJingBiaoList(List<CompetitiveList> jingBiaoList) {
        this.jingBiaoList = jingBiaoList;
    }
}
