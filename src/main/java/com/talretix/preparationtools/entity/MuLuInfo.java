/*
 * Holds one table-of-contents entry as a mutable Serializable bean: two String ids, two texts, two
 * int positions and a list of FuJianInfo attachments.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;
import java.util.List;

/**
 * An entry of a study sheet's table of contents, with its attachments.
 */
public class MuLuInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    String xueXiDanMuLuId;
    String fuId;
    String mingCheng;
    String beiZhu;
    int shunXu;
    /**
     * A plain int, so it reads 0 both when unset and for a real first position; the same holds for
     * shunXu.
     */
    int childPositionInParent;
    /**
     * The setter keeps the caller's list, not a copy, so later changes to that list show here. The
     * field is null until set. The list and its elements must be serializable for Java
     * serialization of this object to succeed.
     */
    List<FuJianInfo> fuJian;

    public String getXueXiDanMuLuId() {
        return xueXiDanMuLuId;
    }

    public void setXueXiDanMuLuId(String xueXiDanMuLuId) {
        this.xueXiDanMuLuId = xueXiDanMuLuId;
    }

    public String getFuId() {
        return fuId;
    }

    public void setFuId(String fuId) {
        this.fuId = fuId;
    }

    public String getMingCheng() {
        return mingCheng;
    }

    public void setMingCheng(String mingCheng) {
        this.mingCheng = mingCheng;
    }

    public String getBeiZhu() {
        return beiZhu;
    }

    public void setBeiZhu(String beiZhu) {
        this.beiZhu = beiZhu;
    }

    public int getShunXu() {
        return shunXu;
    }

    public void setShunXu(int shunXu) {
        this.shunXu = shunXu;
    }

    public int getChildPositionInParent() {
        return childPositionInParent;
    }

    public void setChildPositionInParent(int childPositionInParent) {
        this.childPositionInParent = childPositionInParent;
    }

    public List<FuJianInfo> getFuJian() {
        return fuJian;
    }

    public void setFuJian(List<FuJianInfo> fuJian) {
        this.fuJian = fuJian;
    }
}
