/*
 * Handles the server's JSON reply to the add-bank-card request. A code field equal to "1" shows a
 * success toast and closes the activity. Any other code shows the reply's message field instead.
 */
package com.talretix.preparationtools.activity;

import android.widget.Toast;

import com.talretix.preparationtools.utils.SuperToastManager;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class Activity_AddBankCart$1 extends JsonHttpResponseHandler {
    final Activity_AddBankCart activity;

    Activity_AddBankCart$1(Activity_AddBankCart activity_AddBankCart) {
        this.activity = activity_AddBankCart;
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, JSONObject jSONObject) {
        super.onSuccess(i, headerArr, jSONObject);
        try {
            // getString throws JSONException when code or message is absent. That exception is
            // caught below and only printed, so no toast appears in that case.
            if (jSONObject.getString("code").equals("1")) {
                SuperToastManager.makeToast(this.activity, "添加成功", Toast.LENGTH_LONG).show();
                this.activity.finish();
                return;
            }
            SuperToastManager.makeToast(this.activity, jSONObject.getString("message"), Toast.LENGTH_LONG).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int i, Header[] headerArr, Throwable th, JSONObject jSONObject) {
        super.onFailure(i, headerArr, th, jSONObject);
    }
}
