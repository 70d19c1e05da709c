/*
 * Reply handler for getYongHuidJiHe's request, the middle step of a send. onClick collects the
 * ticked ids, this reply carries the server's receiver ids, and a code of "1" triggers
 * sendResource, which reads userIdList to fill jieShouZheIds.
 */
package com.talretix.preparationtools.activity;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.HuQuYongHuIdJiHe;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class Activity_SelectedContacts$7 extends JsonHttpResponseHandler {
    final Activity_SelectedContacts activity;

    Activity_SelectedContacts$7(Activity_SelectedContacts contacts) {
        activity = contacts;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        System.out.println(" getYongHuidJiHe id = " + response.toString());

        // userIdList is assigned before the code check, so a reply with another code still
        // replaces the earlier list.
        activity.userIdList = JSON.parseObject(response.toString(), HuQuYongHuIdJiHe.class);

        if (activity.userIdList.getCode().equals("1")) {
            activity.sendResource();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }
}
