/*
 * Reply handler for the group request that getMyGroup sends once friends have loaded. On a code of
 * "1" it parses groupsResult and sorts its list by MingCheng pinyin. It appends those entries
 * after the friends already in displayedUsers and resets the selection map to one false flag per
 * row. It then assigns usernames and section letters, copies displayedUsers into allUsers and
 * redraws. In the shown code allUsers is filled only here, so the search filter and the send
 * button work on friends and groups together.
 */
package com.talretix.preparationtools.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.HuoQuQunLieBiaoResult;
import com.talretix.preparationtools.entity.User;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.Collections;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class Activity_SelectedContacts$5 extends JsonHttpResponseHandler {
    final Activity_SelectedContacts activity;

    Activity_SelectedContacts$5(Activity_SelectedContacts contacts) {
        activity = contacts;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        System.out.println("kankan my good friends = " + response.toString());
        try {
            if (response.getString("code").equals("1")) {

                activity.groupsResult = JSON.parseObject(response.toString(),
                        HuoQuQunLieBiaoResult.class);
                Collections.sort(activity.groupsResult.getList(), new Activity_SelectedContacts$5$1(this));
                // The groups are appended, not substituted: with 3 friends already present and 2
                // groups, the groups land at rows 3 and 4.
                activity.displayedUsers.addAll(activity.groupsResult.getList());
                // getIsSelected() returns the map made in initData, so the clear and the puts
                // reuse that one map. Keys run from 0 to size-1, e.g. 0 to 4 for 5 rows.
                if (activity.getIsSelected() != null) {
                    activity.getIsSelected().clear();
                }
                for (int i = 0; i < activity.displayedUsers.size(); i++) {
                    activity.getIsSelected().put(i, false);
                }
                // An entry with BeiZhuMing is handled as a friend and one with QunId as a group.
                // If both were set, the QunId branch runs second, and its username and header win.
                for (User user : activity.displayedUsers) {
                    if (user.getBeiZhuMing() != null) {
                        user.setUsername(user.getYongHuId());

                        activity.setSectionHeader(user.getBeiZhuMing(), user);
                    }
                    if (user.getQunId() != null) {
                        user.setUsername(user.getQunId());

                        activity.setSectionHeader(user.getMingCheng(), user);
                    }
                }
                Log.d("test", "++++++++" + activity.displayedUsers.size() + "");
                // At this point allUsers holds the same User objects in the same order as
                // displayedUsers. This is what lets the adapter and onClick turn a row's allUsers
                // index into a selection key.
                activity.allUsers.addAll(activity.displayedUsers);
                activity.adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }
}
