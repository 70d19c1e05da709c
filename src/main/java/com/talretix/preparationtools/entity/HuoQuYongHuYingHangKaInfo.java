/*
 * Holds four string fields with accessors, a fixed serialVersionUID and no logic.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * A bank card: id, bank, number and holder.
 */
public class HuoQuYongHuYingHangKaInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * id is a string too, so compare it with equals rather than as a number; "07" and "7" are
     * different ids here.
     */
    String id;
    String yingHangKaLeiXing;
    /**
     * yingHangKaHao is a string, so leading zeros survive and no numeric type limits how many
     * digits it holds. Nothing here checks, formats or masks it.
     */
    String yingHangKaHao;
    String huMing;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getYingHangKaLeiXing() {
        return yingHangKaLeiXing;
    }

    public void setYingHangKaLeiXing(String yingHangKaLeiXing) {
        this.yingHangKaLeiXing = yingHangKaLeiXing;
    }

    public String getYingHangKaHao() {
        return yingHangKaHao;
    }

    public void setYingHangKaHao(String yingHangKaHao) {
        this.yingHangKaHao = yingHangKaHao;
    }

    public String getHuMing() {
        return huMing;
    }

    public void setHuMing(String huMing) {
        this.huMing = huMing;
    }
}
