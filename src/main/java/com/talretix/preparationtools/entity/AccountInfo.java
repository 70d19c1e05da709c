/*
 * Holds three income figures as boxed Float and two balances as strings. The bean is serializable
 * with a fixed serialVersionUID, so stored or passed copies stay readable while the fields keep
 * their types.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * The account totals: income overall, this month and this week, balance and available balance.
 */
public class AccountInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed Float fields stay null when never set, and unboxing a null one to a float throws
     * NullPointerException. The fields have package access, so same-package code can also reach
     * them directly.
     */
    Float zongShouRu;
    Float benYueShouRu;
    Float benZhouShouRu;
    String zongYuE;
    String keYongYuE;

    public Float getZongShouRu() {
        return zongShouRu;
    }

    public void setZongShouRu(Float zongShouRu) {
        this.zongShouRu = zongShouRu;
    }

    public Float getBenYueShouRu() {
        return benYueShouRu;
    }

    public void setBenYueShouRu(Float benYueShouRu) {
        this.benYueShouRu = benYueShouRu;
    }

    public Float getBenZhouShouRu() {
        return benZhouShouRu;
    }

    public void setBenZhouShouRu(Float benZhouShouRu) {
        this.benZhouShouRu = benZhouShouRu;
    }

    public String getZongYuE() {
        return zongYuE;
    }

    public void setZongYuE(String zongYuE) {
        this.zongYuE = zongYuE;
    }

    public String getKeYongYuE() {
        return keYongYuE;
    }

    public void setKeYongYuE(String keYongYuE) {
        this.keYongYuE = keYongYuE;
    }
}
