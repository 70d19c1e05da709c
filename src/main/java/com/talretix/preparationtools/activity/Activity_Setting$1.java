/*
 * Handles the JSON reply to the settings screen's version check. On success it reads "status" from
 * the first entry of the "list" array and stores it on the activity. It then updates the version
 * label, switching its color and text when the status is "1". Failure only falls through to the
 * library's default handling.
 */
package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.R;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class Activity_Setting$1 extends JsonHttpResponseHandler
{
    /**
     * Activity whose versionStatus and versionText this handler writes; set once by the
     * constructor.
     */
    final Activity_Setting activity;

    Activity_Setting$1(Activity_Setting setting)
    {
        activity = setting;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response)
    {
        super.onSuccess(statusCode, headers, response);
        System.out.println("zuo-----" + response.toString());
        try
        {
            if (response.has("list"))
            {
                // Only the first element is read; an empty array makes getJSONObject throw
                // JSONException, which the catch below prints, leaving the label unchanged.
                JSONObject item = response.getJSONArray("list").getJSONObject(0);
                if (item.has("status"))
                    this.activity.versionStatus = item.getString("status");
                // Tests the stored field rather than the item, so an entry without "status" leaves
                // the earlier value in charge; null (no status seen yet) goes to the up-to-date
                // branch.
                if ("1".equals(this.activity.versionStatus))
                {
                    this.activity.versionText.setTextColor(this.activity.getResources().getColor(R.color.text_version_new));
                    this.activity.versionText.setText("有新版本");
                }
                else
                {
                    this.activity.versionText.setText("已是最新版本");
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
    {
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }
}
