package com.talretix.preparationtools.entity;

/**
 * Reply of whether the user has friends or groups ("0" none).
 */
public class ShiFouYongYouQunHeHaoYouResult extends BaseEntity {

    String yongYouBiaoZhi;

    public String getYongYouBiaoZhi() {
        return yongYouBiaoZhi;
    }

    public void setYongYouBiaoZhi(String yongYouBiaoZhi) {
        this.yongYouBiaoZhi = yongYouBiaoZhi;
    }
}
