/*
 * Response handler for the bank card list request posted by Activity_BankCartList. Both success
 * and failure dismiss the progress dialog first. On code "1" it swaps the activity's bankCarts for
 * the parsed list and refreshes the adapter. Any other code shows a failure toast.
 */
package com.talretix.preparationtools.activity;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.HuoQuYongHuYingHangKa;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class Activity_BankCartList$1 extends JsonHttpResponseHandler {
    final Activity_BankCartList activity;

    Activity_BankCartList$1(Activity_BankCartList activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        this.activity.dialogHelper.dismissProgress();
        try {
            // If "code" is absent, getString throws JSONException. That exception is caught below
            // and only logged, so the list stays as it was.
            String isSuccessful = response.getString("code");
            if (isSuccessful.equals("1")) {
                if (this.activity.bankCarts != null) {
                    // The old list is emptied and then the field is replaced by a new list object.
                    // The adapter reads activity.bankCarts on every call, so it picks up the new
                    // list after notifyDataSetChanged.
                    this.activity.bankCarts.clear();
                }
                // fastjson maps the whole response onto HuoQuYongHuYingHangKa, and getList
                // supplies the cards. A null result shows as zero rows, because the adapter's
                // getCount treats null as empty.
                this.activity.bankCarts = JSON.parseObject(response.toString(), HuoQuYongHuYingHangKa.class).getList();
                this.activity.adapter.notifyDataSetChanged();
                return;
            }
            SuperToastManager.makeToast(this.activity, "获取失败", 1).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        this.activity.dialogHelper.dismissProgress();
    }
}
