/*
 * Pairs a list of ExcellentTeacherInfo with a list of ExcellentResourceInfo; the two are set and
 * read independently, and either one stays null if it was never set.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The home page's featured teachers and resources.
 */
public class ShouYeInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Each getter returns the stored list itself, not a copy.
     */
    List<ExcellentTeacherInfo> youXiuJiaoShiList;
    List<ExcellentResourceInfo> youXiuZiYuanList;

    public List<ExcellentTeacherInfo> getYouXiuJiaoShiList() {
        return youXiuJiaoShiList;
    }

    public void setYouXiuJiaoShiList(List<ExcellentTeacherInfo> youXiuJiaoShiList) {
        this.youXiuJiaoShiList = youXiuJiaoShiList;
    }

    public List<ExcellentResourceInfo> getYouXiuZiYuanList() {
        return youXiuZiYuanList;
    }

    public void setYouXiuZiYuanList(List<ExcellentResourceInfo> youXiuZiYuanList) {
        this.youXiuZiYuanList = youXiuZiYuanList;
    }
}
