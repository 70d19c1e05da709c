/*
 * Handles the group search response. The activity shows a progress dialog before posting, and
 * every callback here dismisses it. On success the JSON is parsed with fastjson, and when the code
 * is "1" the returned groups replace the activity's list and the adapter redraws. Any other code
 * shows the server's message, and each failure overload shows a network-check toast instead.
 */
package com.talretix.preparationtools.activity;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.HuoQuQunLieBiaoResult2;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class Activity_FindGroup$3 extends JsonHttpResponseHandler
{
    final Activity_FindGroup group;

    Activity_FindGroup$3(final Activity_FindGroup group) {
        super();
        this.group = group;
    }
    
    @Override
    public void onSuccess(final int statusCode, final Header[] headers, final JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        this.group.dialogHelper.dismissProgress();
        final HuoQuQunLieBiaoResult2 huoQuQunLieBiaoResult2 = JSON.parseObject(response.toString(), HuoQuQunLieBiaoResult2.class);
        if (huoQuQunLieBiaoResult2.getCode().equals("1")) {
            // Clearing first makes each new search replace the earlier results instead of
            // appending to them.
            this.group.groups.clear();
            this.group.groups.addAll(huoQuQunLieBiaoResult2.getList());
            // The adapter reads the groups list on every call, so it only needs telling that the
            // data changed.
            this.group.adapter.notifyDataSetChanged();
        }
        else {
            SuperToastManager.makeToast(this.group, huoQuQunLieBiaoResult2.getMessage(), 0).show();
        }
    }
    
    /**
     * JsonHttpResponseHandler calls whichever failure overload matches the error body: a JSON
     * object, a plain string or a JSON array. All three repeat the same cleanup so the dialog
     * never stays up.
     */
    @Override
    public void onFailure(final int statusCode, final Header[] headers, final Throwable throwable, final JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        this.group.dialogHelper.dismissProgress();
        SuperToastManager.makeToast(this.group, "请检查网络", 0).show();
    }

    @Override
    public void onFailure(final int statusCode, final Header[] headers, final String responseString, final Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        this.group.dialogHelper.dismissProgress();
        SuperToastManager.makeToast(this.group, "请检查网络", 0).show();
    }

    @Override
    public void onFailure(final int statusCode, final Header[] headers, final Throwable throwable, final JSONArray errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        this.group.dialogHelper.dismissProgress();
        SuperToastManager.makeToast(this.group, "请检查网络", 0).show();
    }
}
