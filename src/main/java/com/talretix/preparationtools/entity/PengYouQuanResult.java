package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * Reply of the friends' posts check: whether there are new posts (1) and the avatar of the friend
 * who wrote the latest.
 */
public class PengYouQuanResult extends BaseEntity<PengYouQuanResult.Info> {

    public static class Info implements Serializable {

        private static final long serialVersionUID = 1L;

        int xinDongTaiBiaoZhi;
        String touXiang;

        public int getXinDongTaiBiaoZhi() {
            return xinDongTaiBiaoZhi;
        }

        public void setXinDongTaiBiaoZhi(int xinDongTaiBiaoZhi) {
            this.xinDongTaiBiaoZhi = xinDongTaiBiaoZhi;
        }

        public String getTouXiang() {
            return touXiang;
        }

        public void setTouXiang(String touXiang) {
            this.touXiang = touXiang;
        }
    }
}
