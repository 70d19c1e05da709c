package com.talretix.preparationtools.entity;

/**
 * Reply of the version check: status "0" when a newer app is out, with its text and address.
 */
public class VisionInfo extends BaseInfo {

    public String status;
    String statusDesc;
    String zuiXinAppDiZhi;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getZuiXinAppDiZhi() {
        return zuiXinAppDiZhi;
    }

    public void setZuiXinAppDiZhi(String zuiXinAppDiZhi) {
        this.zuiXinAppDiZhi = zuiXinAppDiZhi;
    }
}
