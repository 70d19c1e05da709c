/*
 * Handles the server reply to a delete request. For code "1" it removes the deleted rows from
 * resourceList and stateList, leaves edit mode, shows a toast and reloads page 1. Any other code,
 * or an HTTP failure, only dismisses the progress view and shows a failure toast. indices must
 * hold ascending list positions, with -1 for entries to skip.
 */
package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.utils.SuperToastManager;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class Activity_MyResource_Temp_Parent$DeleteJsonHttpResponseHandler extends JsonHttpResponseHandler {

    Activity_MyResource_Temp_Parent activity;
    int[] indices;

    public Activity_MyResource_Temp_Parent$DeleteJsonHttpResponseHandler(Activity_MyResource_Temp_Parent activity, int[] indices) {
        this.activity = activity;
        this.indices = indices;
    }

    @Override
    public void onSuccess(int i, Header[] headers, JSONObject response) {

        super.onSuccess(i, headers, response);
        // With no activity, the reply is dropped before any view is touched.
        if (activity == null)
            return;
        try {
            activity.progressView.dismissProgress();
            // If "code" is missing, getString throws JSONException; the progress view has already
            // been dismissed, but no toast is shown.
            if (response.getString("code").equals("1")) {
                System.out.println((new StringBuilder("kankan = ")).append(response.toString()).toString());
                // remove from the end so earlier indices stay valid
                for (int j = indices.length - 1; j >= 0; j--)
                    if (indices[j] != -1) {
                        // Both lists lose the same index so stateList stays aligned with
                        // resourceList, which the adapter reads by the same position. For example,
                        // indices {1, 3} over 5 rows removes 3 then 1, leaving rows 0, 2 and 4.
                        activity.resourceList.remove(indices[j]);
                        activity.stateList.remove(indices[j]);
                    }

                // The selected rows are gone, so the selection count starts again from zero.
                activity.selectedCount = 0;
                activity.hasDeleted = true;
                activity.exitEditMode();
                activity.adapter.notifyDataSetChanged();
                SuperToastManager.makeToast(activity, "\u5220\u9664\u6210\u529F", 0).show();
                // Reloading page 1 replaces both lists with the server's data; the local removal
                // above only covers the time until that reply arrives.
                activity.pageIndex = 1;
                activity.getDataForNet();
            } else {
                SuperToastManager.makeToast(activity, "\u5220\u9664\u5931\u8D25", 0).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject response) {
        super.onFailure(i, headers, throwable, response);
        if (activity == null) {
            return;
        } else {
            activity.progressView.dismissProgress();
            SuperToastManager.makeToast(activity, "\u5220\u9664\u5931\u8D25", 0).show();
            return;
        }
    }
}
