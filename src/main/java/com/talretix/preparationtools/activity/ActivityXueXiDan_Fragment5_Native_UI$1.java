/*
 * Handles a tap on the source label of a study sheet detail. It opens the resource detail screen
 * for the item's market resource id, or shows a toast when the item is marked removed or has no
 * resource id.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.View;

import com.talretix.preparationtools.entity.XueXiDanXiangQing;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.SuperToastManager;

class ActivityXueXiDan_Fragment5_Native_UI$1 implements View.OnClickListener {
    final ActivityXueXiDan_Fragment5_Native_UI outerUi;
    final XueXiDanXiangQing data;

    ActivityXueXiDan_Fragment5_Native_UI$1(ActivityXueXiDan_Fragment5_Native_UI outerUi, XueXiDanXiangQing qing) {
        this.outerUi = outerUi;
        this.data = qing;
    }

    @Override
    public void onClick(View view) {
        // Only a ShiFouXiaJia value of 0 lets the tap through; any other value shows the removed
        // toast, even when a resource id is present.
        if (this.data.getShiFouXiaJia() == 0) {
            if (this.data.getShiChangZiYuanId() == null) {
                SuperToastManager.makeToast(this.outerUi.getActivity(), "资源不存在").show();
            } else {
                // The detail screen gets the id under "rid" and the resource type id that
                // Dictionary returns for the study sheet type name.
                this.outerUi.startActivity(new Intent(this.outerUi.getActivity(), Activity_ResourceDetail_New.class)
                        .putExtra("rid", this.data.getShiChangZiYuanId())
                        .putExtra("ziYuanLeiXing", Dictionary.getResourceTypeId("学习单")));
            }
        } else {
            SuperToastManager.makeToast(this.outerUi.getActivity(), "该资源已下架").show();
        }
    }
}
