/*
 * Reply handler for getToken's request. It parses the body into a TokenResult and, on a code of
 * "1", stores the first entry's token in the activity's token field. sendResource and both
 * chat-message senders read that field later. Any other code shows a toast and leaves token as it
 * was.
 */
package com.talretix.preparationtools.activity;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.TokenInfo;
import com.talretix.preparationtools.entity.TokenResult;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

class Activity_SelectedContacts$6 extends JsonHttpResponseHandler {
    final Activity_SelectedContacts activity;

    Activity_SelectedContacts$6(Activity_SelectedContacts contacts) {
        activity = contacts;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        System.out.println("my token  =" + response.toString());

        TokenResult tokenResult = JSON.parseObject(response.toString(),
                TokenResult.class);

        if (tokenResult.getCode().equals("1")) {
            List<TokenInfo> tokenList = tokenResult.getList();

            // Only entry 0 is read; an empty list throws IndexOutOfBoundsException here.
            activity.token = tokenList.get(0).getToken();
        } else {
            SuperToastManager.makeToast(activity,
                    "token获取失败", 0).show();
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }
}
