/*
 * Response handler for deleting one card, created with the row position to drop. On code "1" it
 * removes that index from bankCarts and returns the remaining list through setResult under
 * "BankList". It then refreshes the adapter and shows a success toast; any other code shows a
 * failure toast. Removal is by index, so the position must still point at the same card when the
 * response arrives.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;

import com.talretix.preparationtools.utils.SuperToastManager;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class Activity_BankCartList$2 extends JsonHttpResponseHandler {
    final Activity_BankCartList activity;
    final int position;

    Activity_BankCartList$2(Activity_BankCartList activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        try {
            String isScuccessful = response.getString("code");
            if (isScuccessful.equals("1")) {
                // The remove is skipped when the list is empty, for example after a reload
                // returned no cards.
                if (!this.activity.bankCarts.isEmpty()) {
                    this.activity.bankCarts.remove(this.position);
                }
                // Result code -1 carries the whole remaining list. It stays set until the activity
                // finishes, so the caller gets the post-deletion list even when the user leaves
                // without picking a card.
                this.activity.setResult(-1, new Intent().putExtra("BankList", (ArrayList) this.activity.bankCarts));
                this.activity.adapter.notifyDataSetChanged();
                SuperToastManager.makeToast(this.activity, "删除成功", 0).show();
                return;
            }
            SuperToastManager.makeToast(this.activity, "删除失败", 0).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // Deletes show no progress dialog, so a failure has nothing to dismiss and only defers to
        // the base handler.
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }
}
