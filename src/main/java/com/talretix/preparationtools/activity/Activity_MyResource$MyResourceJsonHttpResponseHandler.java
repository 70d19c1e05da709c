/*
 * Handles each reply to the resource list request. It clears the loading flag and the progress
 * indicators, then parses the list field into MyResc items. Page one replaces the rows and later
 * pages append to them, with one unchecked State added per new item so checkStates stays aligned
 * with resources. It then switches between the empty and content layouts. On failure it steps
 * pageIndex back and ends the refresh.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.entity.State;
import com.talretix.preparationtools.utils.ListUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import in.srain.cube.util.CLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class Activity_MyResource$MyResourceJsonHttpResponseHandler extends JsonHttpResponseHandler {
    Activity_MyResource activity;

    public Activity_MyResource$MyResourceJsonHttpResponseHandler(Activity_MyResource activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        if (activity == null) {
            return;
        }
        // Cleared first so that loadResources accepts the next call even when the reply has no
        // list field.
        activity.loading = false;
        CLog.d("Activity_MyResource", response.toString());
        activity.progressBar.setVisibility(View.GONE);
        activity.loadingDialog.dismissProgress();
        if (response.has("list")) {
            try {
                List<MyResc> list = JSON.parseArray(response.getString("list"), MyResc.class);
                if (list == null) {
                    list = new ArrayList<MyResc>();
                }
                // A page shorter than 10 items is taken as the end of the data, and 10 matches the
                // default pageSize; for example, 7 items on page 3 set lastPage.
                if (list == null || list.isEmpty() || list.size() < 10) {
                    activity.lastPage = true;
                }
                // Page one means a fresh load, as after opening, pulling down, searching,
                // filtering, choosing a tag or deleting, so both parallel lists are emptied before
                // the new items go in.
                if (activity.pageIndex == 1) {
                    activity.resources.clear();
                    activity.checkStates.clear();
                }
                // Each empty page raises emptyPages, which onPullUpToRefresh uses to choose its
                // toast.
                if (list.isEmpty())
                    activity.emptyPages++;

                activity.resources.addAll(list);

                if (ListUtil.isListEmpty(activity.resources)) {
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                    activity.listLayout.setVisibility(View.GONE);
                    activity.selectImage.setVisibility(View.GONE);
                    if (activity.inSelectMode) {
                        activity.exitSelectMode();
                        return;
                    }
                } else {
                    activity.emptyLayout.setVisibility(View.GONE);
                    activity.listLayout.setVisibility(View.VISIBLE);
                    // A visible bottom bar means select mode is on, so the cancel text is shown in
                    // place of the select icon.
                    if (activity.bottomBar.getVisibility() == View.VISIBLE) {
                        activity.selectImage.setVisibility(View.GONE);
                        activity.cancelText.setVisibility(View.VISIBLE);
                    }
                }
                for (MyResc res : list) {
                    State state = new State(false);
                    activity.checkStates.add(state);
                }

                // Open swipe rows are closed because their positions may now point at different
                // items.
                activity.adapter.closeAllItems();
                activity.listView.onRefreshComplete();
                activity.adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        if (activity == null) {
            return;
        }
        // Clears the loading flag on failure so the next pull can request again, for the same page.
        activity.loading = false;
        // For example, a failed pull-up for page 3 sets pageIndex back to 2, and the next pull-up
        // increments it to 3 again; page 1 is never lowered.
        if (activity.pageIndex > 1) {
            activity.pageIndex--;
        }
        activity.listView.onRefreshComplete();
        activity.adapter.notifyDataSetChanged();
        activity.progressBar.setVisibility(View.GONE);
        activity.loadingDialog.dismissProgress();
    }
}
