/*
 * Handles the reply to a resource list request. On success it ends the loading and refresh state
 * and parses the body into MyResourceResult. For code "1" it clears both lists when pageIndex is
 * 1, then appends the new rows with one unchecked State each and picks the load-more or no-more
 * footer. Any other code shows the server's message as a toast.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.entity.MyResourceResult;
import com.talretix.preparationtools.entity.State;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.loopj.android.http.JsonHttpResponseHandler;

import in.srain.cube.util.CLog;

import org.apache.http.Header;
import org.json.JSONObject;

class Activity_MyResource_Temp_Parent$MyResourceJsonHttpResponseHandler extends JsonHttpResponseHandler {

    Activity_MyResource_Temp_Parent activity;

    public Activity_MyResource_Temp_Parent$MyResourceJsonHttpResponseHandler(Activity_MyResource_Temp_Parent activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int i, Header[] headers,
                          JSONObject response) {
        super.onSuccess(i, headers, response);
        if (activity == null)
            return;
        // Loading state is cleared before parsing, so a parse error still leaves the indicators
        // off.
        activity.onLoadFinished();
        activity.isLoading = false;
        CLog.d("Fragment_WoChuangJianDe", response.toString());
        activity.refreshLayout.setRefreshing(false);
        activity.progressView.finishLoading();
        try {
            MyResourceResult result = JSON.parseObject(response.toString(), MyResourceResult.class);
            // A missing code makes this line throw, and the catch below refreshes the list without
            // a toast.
            if (!result.getCode().equals("1")) {
                SuperToastManager.makeToast(activity, result.getMessage(), 0).show();
            } else {
                if (activity.pageIndex == 1) {
                    activity.resourceList.clear();
                    activity.stateList.clear();
                    // sendToTarget queues the message, so XHandler's notify and scroll-to-top run
                    // after this callback has added the new page.
                    activity.xHandler.obtainMessage(1).sendToTarget();
                }
                // A null or empty page adds no rows or States and leaves the footers as they were.
                if (result.getList() != null && result.getList().size() != 0) {
                    activity.resourceList.addAll(result.getList());
                    // Compares the new page size, not the total list size, with pageSize. For
                    // example, with pageSize 10 and a second page of 10, load-more stays shown.
                    if (result.getList().size() < activity.pageSize) {
                        activity.noMoreView.setVisibility(View.VISIBLE);
                        activity.loadMoreView.setVisibility(View.GONE);
                    } else {
                        activity.noMoreView.setVisibility(View.GONE);
                        activity.loadMoreView.setVisibility(View.VISIBLE);
                    }
                    // One unchecked State per new row keeps stateList index-aligned with
                    // resourceList.
                    for (MyResc resc : result.getList()) {
                        State state = new State(false);
                        activity.stateList.add(state);
                    }
                    if (activity.listView.getVisibility() == View.GONE)
                        activity.listView.setVisibility(View.VISIBLE);
                }
                // When no rows remain in edit mode, exitEditMode runs and the method returns
                // early, skipping the closeAllItems and notify calls below; isLoading is already
                // false.
                if (activity.resourceList.size() == 0) {
                    if (activity.isEditMode) {
                        activity.exitEditMode();
                        return;
                    }
                    activity.listView.setVisibility(View.GONE);
                } else if (activity.resourceList.size() != 0 && result.getList().size() == 0) {
                    activity.noMoreView.setVisibility(View.VISIBLE);
                    activity.loadMoreView.setVisibility(View.GONE);
                }
            }
            // Open swipe rows are closed so none stays swiped over changed data.
            activity.adapter.closeAllItems();
            activity.adapter.notifyDataSetChanged();
        } catch (Exception exception) {
            exception.printStackTrace();
            // The catch clears the refresh state itself, since an exception skips the normal
            // notify and close steps.
            activity.isLoading = false;
            activity.adapter.notifyDataSetChanged();
            activity.refreshLayout.setRefreshing(false);
        }
        activity.isLoading = false;
    }

    /**
     * A failed request keeps the existing rows, ends the loading state and lowers a raised page, so
     * the next load asks for it again.
     */
    @Override
    public void onFailure(int i, Header[] headers,
                          Throwable throwable, JSONObject response) {
        super.onFailure(i, headers, throwable, response);
        if (activity == null)
            return;
        activity.onLoadFinished();
        activity.adapter.notifyDataSetChanged();
        activity.progressView.finishLoading();
        activity.refreshLayout.setRefreshing(false);
        activity.isLoading = false;
        // pageIndex never drops below 1 here, so a failed first page stays at 1.
        if (activity.pageIndex > 1) {
            activity.pageIndex--;
        }
    }
}
