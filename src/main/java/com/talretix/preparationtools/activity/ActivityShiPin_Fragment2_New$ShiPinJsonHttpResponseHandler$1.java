/*
 * Click listener for the source label, created by the response handler together with the parsed
 * detail result. On each click it checks the listing flag of the fragment's current resourceInfo.
 * It then either opens Activity_ResourceDetail_New for the result's market resource id or shows a
 * toast. The flag and the type are read from owner at click time, while the id comes from the
 * result captured when the listener was made.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.View;

import com.talretix.preparationtools.entity.ResourceDetailResult;
import com.talretix.preparationtools.utils.SuperToastManager;

class ActivityShiPin_Fragment2_New$ShiPinJsonHttpResponseHandler$1 implements View.OnClickListener {
    final ActivityShiPin_Fragment2_New$ShiPinJsonHttpResponseHandler handler;
    final ResourceDetailResult result;

    ActivityShiPin_Fragment2_New$ShiPinJsonHttpResponseHandler$1(ActivityShiPin_Fragment2_New$ShiPinJsonHttpResponseHandler handler, ResourceDetailResult result) {
        this.handler = handler;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        // 0: the resource is still on sale
        if (this.handler.owner.resourceInfo.getShiFouXiaJia() == 0) {
            // A null market resource id means there is nothing to open, so a toast is shown
            // instead of starting the detail screen.
            if (this.result.getShiChangZiYuanId() == null) {
                SuperToastManager.makeToast(this.handler.owner.getActivity(), "资源不存在").show();
            } else {
                // Passes the market resource id as rid and the current resource's type as
                // ziYuanLeiXing.
                this.handler.owner.startActivity(new Intent(this.handler.owner.getActivity(), Activity_ResourceDetail_New.class).putExtra("rid", this.result.getShiChangZiYuanId()).putExtra("ziYuanLeiXing", this.handler.owner.resourceInfo.getLeiXing()));
            }
        } else {
            SuperToastManager.makeToast(this.handler.owner.getActivity(), "该资源已下架").show();
        }
    }
}
