/*
 * Joins an address-book entry with reply fields in one serializable bean of seven strings and one
 * primitive boolean. The fields have package access, so same-package code can set them directly.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * A contact of the phone's address book, with what the gateway says of its number.
 */
public class ContactInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    String disPlayName;
    String phone;
    String pinyin;
    String header;
    /**
     * A primitive boolean, so showHeader is false until set; the bean itself never derives it from
     * header or pinyin.
     */
    boolean showHeader;
    /**
     * phone and shouJiHaoMa are separate strings; setting one leaves the other unchanged.
     */
    String shouJiHaoMa;
    String biaoZhi;
    /**
     * yongHuId stays null until set; nothing here fills it from the other fields.
     */
    String yongHuId;

    public String getDisPlayName() {
        return disPlayName;
    }

    public void setDisPlayName(String disPlayName) {
        this.disPlayName = disPlayName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public String getShouJiHaoMa() {
        return shouJiHaoMa;
    }

    public void setShouJiHaoMa(String shouJiHaoMa) {
        this.shouJiHaoMa = shouJiHaoMa;
    }

    public String getBiaoZhi() {
        return biaoZhi;
    }

    public void setBiaoZhi(String biaoZhi) {
        this.biaoZhi = biaoZhi;
    }

    public String getYongHuId() {
        return yongHuId;
    }

    public void setYongHuId(String yongHuId) {
        this.yongHuId = yongHuId;
    }
}
