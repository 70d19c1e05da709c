/*
 * Reply handler for the friends request sent by getMyFriends. On a code of "1" it parses the body
 * into friendsInfo, sorts that list by pinyin, copies it into displayedUsers and gives each user a
 * username and a section letter. It then calls getMyGroup, so the group request runs only after
 * friends have loaded. The progress dialog opened in initData is dismissed on both success and
 * failure.
 */
package com.talretix.preparationtools.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.GoodFriendsListInfo;
import com.talretix.preparationtools.entity.User;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.Collections;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class Activity_SelectedContacts$4 extends JsonHttpResponseHandler {
    final Activity_SelectedContacts activity;

    Activity_SelectedContacts$4(Activity_SelectedContacts contacts) {
        activity = contacts;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        System.out.println("kankan my good friends = " + response.toString());
        // Dismissed before parsing, so the dialog also closes when the code isn't "1" or getString
        // throws.
        activity.dialogHelper.dismissProgress();
        try {
            if (response.getString("code").equals("1")) {
                activity.friendsInfo = JSON.parseObject(response.toString(), GoodFriendsListInfo.class);

                activity.displayedUsers.clear();
                // The sort works on friendsInfo's own list. The adapter uses that list's size to
                // find the first group row, so friends must occupy the first rows of
                // displayedUsers.
                Collections.sort(activity.friendsInfo.getList(), new Activity_SelectedContacts$4$1(this));

                activity.displayedUsers.addAll(activity.friendsInfo.getList());
                Log.d("test", "++++++++" + activity.displayedUsers.size() + "");

                for (User user : activity.displayedUsers) {
                    // username takes the YongHuId. setSectionHeader then fills the header letter
                    // that the adapter's letter rows and getSections read.
                    user.setUsername(user.getYongHuId());

                    activity.setSectionHeader(user.getBeiZhuMing(), user);
                }
                activity.getMyGroup();
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        activity.dialogHelper.dismissProgress();
    }
}
