/*
 * Loads one account's money figures and shows them on Activity_Account_New.
 * processOriginDataFromServer parses the raw JSON with fastjson into an AccountResult.
 * onRequestSuccess casts its data back to that entity and passes it to showAccountInfo. Success
 * and failure both close the activity's progress dialog, so dialog must exist before a response
 * arrives.
 */
package com.talretix.preparationtools.activity;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.AccountInfo;
import com.talretix.preparationtools.entity.AccountResult;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.SuperToastManager;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

import java.text.DecimalFormat;

final class Activity_Account_New$ZhangHuXingxiMCacheRequest extends MCacheRequest {
    final Activity_Account_New activity;

    Activity_Account_New$ZhangHuXingxiMCacheRequest(Activity_Account_New activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(Object data) {
        showAccountInfo((BaseEntity<AccountInfo>) data);
    }

    @Override
    public Object processOriginDataFromServer(JsonData jsonData) {
        return parseEntity(jsonData);
    }

    @Override
    public void onRequestFail(FailData failData) {
        super.onRequestFail(failData);
        activity.dialog.dismissProgress();
    }

    public BaseEntity<AccountInfo> parseEntity(JsonData jsonData) {
        return JSON.parseObject(jsonData.toString(), AccountResult.class);
    }

    public void showAccountInfo(BaseEntity<AccountInfo> baseEntity) {
        activity.dialog.dismissProgress();
        // Code "1" marks success; any other code shows the server message as a toast and leaves
        // the labels as they were.
        if (baseEntity.getCode().equals("1")) {
            // The "0.00" pattern always prints two decimals, so 1234.5 becomes 1234.50 and 7
            // becomes 7.00.
            DecimalFormat df = new DecimalFormat("0.00");
            // Only the first entry of the returned list is read for every label.
            activity.tvMoneyTotal.setText("" + df.format(baseEntity.getList().get(0).getZongShouRu()));
            activity.tvMoneyMonth.setText(df.format(baseEntity.getList().get(0).getBenYueShouRu()));
            activity.tvMoneyWeek.setText(df.format(baseEntity.getList().get(0).getBenZhouShouRu()));
            // Balances arrive as strings and are parsed to double before formatting. For example,
            // "12.5" and "3" display as ￥12.50(3.00).
            activity.tvMoneyLeft.setText("￥" + df.format(Double.parseDouble(baseEntity.getList().get(0).getZongYuE())) + "(" + df.format(Double.parseDouble(baseEntity.getList().get(0).getKeYongYuE())) + ")");
            // Stores both raw balance strings on the user object held by MyApplication, replacing
            // the values it held before.
            MyApplication.getInstance().getUser_2().setZongYuE(baseEntity.getList().get(0).getZongYuE());
            MyApplication.getInstance().getUser_2().setKeYongYuE(baseEntity.getList().get(0).getKeYongYuE());
            return;
        }
        SuperToastManager.makeToast(activity, baseEntity.getMessage()).show();
    }
}
