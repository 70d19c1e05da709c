/*
 * Handles the reply that lists the user's tags. The JSON is mapped to MyTags. On code "1" the tags
 * are appended after whatever tagList already holds, matching check states are added and the popup
 * adapter is refreshed. Any other code shows a failure toast, and a transport failure only reaches
 * the base handler.
 */
package com.talretix.preparationtools.activity;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.MyTags;
import com.talretix.preparationtools.entity.State;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class Activity_MyResource$7 extends JsonHttpResponseHandler {
    final Activity_MyResource activity;

    Activity_MyResource$7(Activity_MyResource activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        System.out.println("kankan my tags = " + response.toString());
        MyTags mytags = JSON.parseObject(response.toString(), MyTags.class);
        if (mytags.getCode().equals("1")) {
            // Appending rather than replacing keeps the leading entry added by the activity at
            // index 0; with that entry and four fetched tags, tagList goes from 1 to 5 and the
            // loop below adds states for indices 1 to 4.
            activity.tagList.addAll(mytags.getList());
            // One check state is added for every entry in tagList that does not have one yet.
            for (int i = activity.tagCheckStates.size(); i < activity.tagList.size(); i++) {
                activity.tagCheckStates.add(new State());
            }
            activity.tagPopupAdapter.notifyDataSetChanged();
        } else {
            SuperToastManager.makeToast(activity, "获取标签失败", 1).show();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }
}
