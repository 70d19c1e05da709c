/*
 * Handles the resource request's response for the activity. On success with code "1", it parses
 * "list" into MyResc items and appends them to the activity's resources, clearing them first when
 * refreshType is 0. It then switches between the empty and content layouts and refreshes the
 * adapter. Every path dismisses the progress dialog and ends the list's pull refresh. On failure
 * it also steps pageNo back.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class Activity_BidSelectPrice$2 extends JsonHttpResponseHandler {
    final Activity_BidSelectPrice activity;

    Activity_BidSelectPrice$2(Activity_BidSelectPrice activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        this.activity.dialogHelper.dismissProgress();
        try {
            // A missing "code" or "list" key throws JSONException, which is caught below and ends
            // the refresh without a toast.
            String isSuccessful = response.getString("code");
            if (isSuccessful.equals("1")) {
                // refreshType 0 is a pull-down refresh, so the old entries are replaced
                if (this.activity.refreshType == 0 && this.activity.resources != null) {
                    this.activity.resources.clear();
                }
                // A null parse result is swapped for an empty list, so the size check below cannot
                // fail.
                this.activity.tempResources = JSON.parseArray(response.getString("list"), MyResc.class);
                if (this.activity.tempResources == null) {
                    this.activity.tempResources = new ArrayList<MyResc>();
                }
                if (this.activity.tempResources.size() != 0) {
                    this.activity.resources.addAll(this.activity.tempResources);
                    // The staging list is emptied after copying, so no items carry over into the
                    // next response.
                    this.activity.tempResources.clear();
                }
                // Emptiness is judged on the whole accumulated list, so an empty later page keeps
                // earlier results visible.
                if (ListUtil.isListEmpty(this.activity.resources)) {
                    this.activity.emptyLayout.setVisibility(View.VISIBLE);
                    this.activity.contentLayout.setVisibility(View.GONE);
                } else {
                    this.activity.emptyLayout.setVisibility(View.GONE);
                    this.activity.contentLayout.setVisibility(View.VISIBLE);
                }
                this.activity.adapter.notifyDataSetChanged();
                this.activity.listView.onRefreshComplete();
                return;
            }
            // Any code other than "1" counts as a load failure.
            SuperToastManager.makeToast(this.activity, "加载失败", 0).show();
            this.activity.listView.onRefreshComplete();
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.listView.onRefreshComplete();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        this.activity.dialogHelper.dismissProgress();
        this.activity.listView.onRefreshComplete();
        // A failed later page is asked for again on the next pull-up.
        if (this.activity.pageNo > 1) {
            // A failed page 3 leaves pageNo at 2. Page 1 is never decremented.
            this.activity.pageNo--;
        }
    }
}
