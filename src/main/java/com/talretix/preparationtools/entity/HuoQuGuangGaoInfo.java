/*
 * Holds one banner as a serializable bean of three strings and one boxed Integer, with no logic of
 * its own.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * A banner: picture, title, and where it leads (0 a web page, 1 a topic search).
 */
public class HuoQuGuangGaoInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    String pictureUrl;
    String biaoTi;
    /**
     * Boxed, so it is null when absent. Comparing it with an int, as in getTiaoZhuanLeiXing() ==
     * 0, unboxes it and throws NullPointerException on null.
     */
    Integer tiaoZhuanLeiXing;
    /**
     * The field name is all upper case, so its accessors are getURL and setURL, and bean
     * introspection names the property "URL".
     */
    String URL;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getBiaoTi() {
        return biaoTi;
    }

    public void setBiaoTi(String biaoTi) {
        this.biaoTi = biaoTi;
    }

    public Integer getTiaoZhuanLeiXing() {
        return tiaoZhuanLeiXing;
    }

    public void setTiaoZhuanLeiXing(Integer tiaoZhuanLeiXing) {
        this.tiaoZhuanLeiXing = tiaoZhuanLeiXing;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }
}
