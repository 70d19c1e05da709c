/*
 * Reply handler for sendResource's post. It keeps the DialogHelper that sendResource created, so
 * that dialog is dismissed on success and failure alike. On a code of "1" it sends one chat
 * message per friend id and one per group id with the stored token, shows a toast and calls
 * finishDelayed(1500). Any other code shows a different toast and leaves the screen open.
 */
package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class Activity_SelectedContacts$8 extends JsonHttpResponseHandler {
    final Activity_SelectedContacts activity;
    final DialogHelper dialogHelper;

    Activity_SelectedContacts$8(Activity_SelectedContacts contacts, DialogHelper helper) {
        activity = contacts;
        dialogHelper = helper;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        // Dismissed first, so the dialog is gone even if getString throws JSONException below.
        dialogHelper.dismissProgress();
        System.out.println(" my send resource  = " + response.toString());
        try {

            if (response.getString("code").equals("1")) {

                // The size checks only skip empty loops. With friendIds ["a","b"] and groupIds
                // ["g"], three chat messages go out: two through sendResourceToFriend and one
                // through sendResourceToGroup.
                if (activity.friendIds.size() != 0) {
                    for (int i = 0; i < activity.friendIds.size(); i++) {
                        activity.sendResourceToFriend(activity.friendIds.get(i), activity.token);
                    }
                }
                if (activity.groupIds.size() != 0) {
                    for (int i = 0; i < activity.groupIds.size(); i++) {
                        System.out.println("------>>qunid" + activity.groupIds.get(i) + "");
                        activity.sendResourceToGroup(activity.groupIds.get(i), activity.token);
                    }
                }

                SuperToastManager.makeToast(activity,
                        "发送成功", 0).show();
                activity.finishDelayed(1500);
            } else {
                SuperToastManager.makeToast(activity,
                        "发送失败", 0).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        dialogHelper.dismissProgress();
    }
}
