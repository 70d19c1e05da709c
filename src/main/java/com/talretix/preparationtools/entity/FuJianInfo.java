/*
 * Holds one attachment as a flat serializable bean of five strings and one int. It has no logic,
 * so nothing here ties the int value to which of the string fields is filled.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * An attachment of a study sheet: kind (1 file, 2 video, 3 link), title, extension, path or link.
 */
public class FuJianInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    String fuJianId;
    /**
     * A primitive int, so an unset leiXing reads 0 rather than null; a switch over it needs a
     * default branch for 0.
     */
    int leiXing;
    String biaoTi;
    /**
     * tuoZhanMing is stored as given; nothing here adds or strips a leading dot or changes its
     * case.
     */
    String tuoZhanMing;
    String ziYuanLuJing;
    String waiBuLianJieUrl;

    public String getFuJianId() {
        return fuJianId;
    }

    public void setFuJianId(String fuJianId) {
        this.fuJianId = fuJianId;
    }

    public int getLeiXing() {
        return leiXing;
    }

    public void setLeiXing(int leiXing) {
        this.leiXing = leiXing;
    }

    public String getBiaoTi() {
        return biaoTi;
    }

    public void setBiaoTi(String biaoTi) {
        this.biaoTi = biaoTi;
    }

    public String getTuoZhanMing() {
        return tuoZhanMing;
    }

    public void setTuoZhanMing(String tuoZhanMing) {
        this.tuoZhanMing = tuoZhanMing;
    }

    public String getZiYuanLuJing() {
        return ziYuanLuJing;
    }

    public void setZiYuanLuJing(String ziYuanLuJing) {
        this.ziYuanLuJing = ziYuanLuJing;
    }

    public String getWaiBuLianJieUrl() {
        return waiBuLianJieUrl;
    }

    public void setWaiBuLianJieUrl(String waiBuLianJieUrl) {
        this.waiBuLianJieUrl = waiBuLianJieUrl;
    }
}
