/*
 * Parses the device-list reply for Activity_Device. A code of "-2" shows a failure toast. Each
 * object in the "list" array becomes a Device, with name, states and decId copied when present,
 * and is appended to the activity's devices list before the adapter is told to refresh. The two
 * checks are independent, so a reply with code "-2" and a list still fills the list. Failures go
 * only to the base handler.
 */
package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.entity.Device;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Activity_Device$1 extends JsonHttpResponseHandler {

    final Activity_Device activity;

    Activity_Device$1(Activity_Device activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, final Header[] headers, final JSONObject response) {
        super.onSuccess(statusCode, headers, response);

        // has() is checked first, so a reply without "code" skips the toast instead of throwing.
        if (response.has("code")) {
            try {
                if (response.getString("code").equals("-2")) {
                    // 获取失败
                    SuperToastManager.makeToast(activity, "获取失败", 0).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (response.has("list")) {
            try {
                JSONArray arr = response.getJSONArray("list");
                for (int i = 0; i < arr.length(); i++) {
                    Device d = new Device();
                    JSONObject json = arr.getJSONObject(i);
                    // An absent key leaves that Device field unset instead of failing the whole
                    // row.
                    if (json.has("name")) {
                        d.setName(json.getString("name"));
                    }
                    if (json.has("states")) {
                        d.setStates(json.getString("states"));
                    }
                    if (json.has("decId")) {
                        d.setDecId(json.getString("decId"));
                    }
                    // Rows are appended to whatever list devices points to when the reply arrives;
                    // getData creates a new list before each request.
                    activity.devices.add(d);
                }

                // Runs once after the loop; a JSONException partway through keeps the rows already
                // added but skips this refresh.
                activity.adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFailure(int statusCode, final Header[] headers, final Throwable throwable, final JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }
}
