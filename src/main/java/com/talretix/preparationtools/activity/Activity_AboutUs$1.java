/*
 * Handles the about-us response by reading biaoTi and neiRong from the first element of the list
 * array into the activity's fields, then showing them in its two text views. A missing key leaves
 * the earlier field value. A JSONException is printed, and if reading the first element fails the
 * views are not updated.
 */
package com.talretix.preparationtools.activity;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class Activity_AboutUs$1 extends JsonHttpResponseHandler {
    final Activity_AboutUs outerActivity;

    Activity_AboutUs$1(Activity_AboutUs activity_AboutUs) {
        this.outerActivity = activity_AboutUs;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        System.out.println("tester = " + response.toString());
        // Without a list key nothing is read or shown.
        if (response.has("list")) {
            try {
                JSONObject jo = response.getJSONArray("list").getJSONObject(0);
                if (jo.has("biaoTi")) {
                    this.outerActivity.biaoTi = jo.getString("biaoTi");
                }
                if (jo.has("neiRong")) {
                    this.outerActivity.neiRong = jo.getString("neiRong");
                }
                this.outerActivity.tvTitle.setText(this.outerActivity.biaoTi);
                this.outerActivity.tvContent.setText(this.outerActivity.neiRong);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
