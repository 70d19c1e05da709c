/*
 * Orders MuLuInfo catalog entries ascending by getShunXu; buildTree sorts with it before building
 * the tree.
 */
package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.entity.MuLuInfo;

import java.util.Comparator;

class ActivityXueXiDan_Fragment5_Native_UI$2 implements Comparator {
    final ActivityXueXiDan_Fragment5_Native_UI outerUi;

    ActivityXueXiDan_Fragment5_Native_UI$2(ActivityXueXiDan_Fragment5_Native_UI xueXiDan_Fragment5_Native_UI) {
        this.outerUi = xueXiDan_Fragment5_Native_UI;
    }

    @Override
    public int compare(Object object, Object object2) {
        return this.compareBySortOrder((MuLuInfo) object, (MuLuInfo) object2);
    }

    public int compareBySortOrder(MuLuInfo muLuInfo, MuLuInfo muLuInfo2) {
        // Returns 1, -1, or the difference in the equal case, which is then always 0. For example,
        // ShunXu 2 against 5 gives -1, so the entry with 2 comes first.
        return muLuInfo.getShunXu() > muLuInfo2.getShunXu() ? 1 : (muLuInfo.getShunXu() < muLuInfo2.getShunXu() ? -1 : muLuInfo.getShunXu() - muLuInfo2.getShunXu());
    }
}
