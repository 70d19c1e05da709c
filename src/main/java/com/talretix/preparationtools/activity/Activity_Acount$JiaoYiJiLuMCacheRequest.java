/*
 * Handles the transaction-record request made by Activity_Acount. fastjson parses the raw JSON
 * into a JiaoYiJiLuResult. On success the entries are appended to the activity's records list and
 * the adapter is refreshed. Success and failure both hide the dialog and the progress bar.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.entity.JiaoYiJiLuInfo;
import com.talretix.preparationtools.entity.JiaoYiJiLuResult;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.SuperToastManager;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

final class Activity_Acount$JiaoYiJiLuMCacheRequest extends MCacheRequest {
    final Activity_Acount activity;

    Activity_Acount$JiaoYiJiLuMCacheRequest(Activity_Acount activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(Object data) {
        showRecords((BaseEntity<JiaoYiJiLuInfo>) data);
    }

    @Override
    public Object processOriginDataFromServer(JsonData jsonData) {
        return parseEntity(jsonData);
    }

    public BaseEntity<JiaoYiJiLuInfo> parseEntity(JsonData jsonData) {
        return JSON.parseObject(jsonData.toString(), JiaoYiJiLuResult.class);
    }

    public void showRecords(BaseEntity<JiaoYiJiLuInfo> baseEntity) {
        activity.dialog.dismissProgress();
        activity.progressBar.setVisibility(View.GONE);
        if (baseEntity.getCode().equals("1")) {
            // Appends rather than replaces; a new query must clear records beforehand, as the
            // filter handler does.
            activity.records.addAll(baseEntity.getList());
            activity.adapter.notifyDataSetChanged();
            // The empty hint shows only if the list is still empty after appending, for example
            // when page 1 returns no entries.
            if (activity.records.isEmpty()) {
                activity.emptyView.setVisibility(View.VISIBLE);
                return;
            } else {
                activity.emptyView.setVisibility(View.GONE);
                return;
            }
        }
        // On any code other than "1" the hint stays hidden and the server message is shown as a
        // toast instead.
        activity.emptyView.setVisibility(View.GONE);
        SuperToastManager.makeToast(activity, baseEntity.getMessage()).show();
    }

    @Override
    public void onRequestFail(FailData failData) {
        super.onRequestFail(failData);
        activity.dialog.dismissProgress();
        activity.progressBar.setVisibility(View.GONE);
        activity.emptyView.setVisibility(View.GONE);
    }
}
