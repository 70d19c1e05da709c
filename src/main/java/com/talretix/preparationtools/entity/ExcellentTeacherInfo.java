/*
 * Holds five string fields with accessors and a fixed serialVersionUID. The bean has no logic, and
 * any field can be null when never set.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * A featured teacher.
 */
public class ExcellentTeacherInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * yongHuId and yongHuMing are separate fields that nothing here keeps consistent, so a lookup
     * has to say which one it uses.
     */
    String yongHuId;
    String yongHuMing;
    String niCheng;
    /**
     * ziWoJieShao is a plain string; nothing here limits its length.
     */
    String ziWoJieShao;
    String touXiang;

    public String getYongHuId() {
        return yongHuId;
    }

    public void setYongHuId(String yongHuId) {
        this.yongHuId = yongHuId;
    }

    public String getYongHuMing() {
        return yongHuMing;
    }

    public void setYongHuMing(String yongHuMing) {
        this.yongHuMing = yongHuMing;
    }

    public String getNiCheng() {
        return niCheng;
    }

    public void setNiCheng(String niCheng) {
        this.niCheng = niCheng;
    }

    public String getZiWoJieShao() {
        return ziWoJieShao;
    }

    public void setZiWoJieShao(String ziWoJieShao) {
        this.ziWoJieShao = ziWoJieShao;
    }

    public String getTouXiang() {
        return touXiang;
    }

    public void setTouXiang(String touXiang) {
        this.touXiang = touXiang;
    }
}
