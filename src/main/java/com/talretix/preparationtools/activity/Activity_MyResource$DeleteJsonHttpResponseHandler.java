/*
 * Handles the delete request's reply. On code "1" it removes the deleted rows from resources and
 * checkStates, refreshes the adapter, shows a success toast and reloads page one with the current
 * filters. Any other code, or a failed request, shows a failure toast. The activity is held
 * through a SoftReference, and each callback returns early once that reference has been cleared.
 */
package com.talretix.preparationtools.activity;

import android.widget.Toast;

import com.talretix.preparationtools.utils.SuperToastManager;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.lang.ref.SoftReference;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class Activity_MyResource$DeleteJsonHttpResponseHandler extends JsonHttpResponseHandler {
    /** 软引用持有Activity */
    SoftReference<Activity_MyResource> activityRef;
    /**
     * One entry per candidate row, holding either the row index to remove or -1 to keep the row;
     * the single-row delete path passes a one-element array.
     */
    int[] positions;

    public Activity_MyResource$DeleteJsonHttpResponseHandler(Activity_MyResource activity, int[] positions) {
        this.activityRef = new SoftReference<Activity_MyResource>(activity);
        this.positions = positions;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        if (activityRef.get() == null) {
            return;
        }
        try {
            if (response.getString("code").equals("1")) {
                System.out.println("kankan = " + response.toString());
                // Walking backwards removes higher indices first, so the lower ones still point at
                // the right rows: for {0, -1, 2} it removes index 2, then index 0.
                for (int i = positions.length - 1; i >= 0; i--) {
                    if (positions[i] != -1) {
                        activityRef.get().resources.remove(positions[i]);
                        activityRef.get().checkStates.remove(positions[i]);
                    }
                }
                activityRef.get().adapter.notifyDataSetChanged();
                SuperToastManager.makeToast(activityRef.get(), "删除成功", Toast.LENGTH_SHORT).show();
                // 刷新列表
                activityRef.get().pageIndex = 1;
                activityRef.get().loadResources(activityRef.get().pageIndex, activityRef.get().pageSize, activityRef.get().priceMin, activityRef.get().priceMax,
                        activityRef.get().subjectId, activityRef.get().stageId, activityRef.get().gradeId, activityRef.get().typeId,
                        activityRef.get().sourceId, activityRef.get().tagId, activityRef.get().keyword);
            } else {
                SuperToastManager.makeToast(activityRef.get(), "删除失败", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        if (activityRef.get() == null) {
            return;
        }
        SuperToastManager.makeToast(activityRef.get(), "删除失败", Toast.LENGTH_SHORT).show();
    }
}
