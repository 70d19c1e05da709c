/*
 * Response handler for praise(). On code "1" it shows a toast, increments the activity's
 * praiseCount, rewrites the third tab label and reloads the praise fragment; on any other code it
 * shows the server's message. A missing code key is only printed.
 */
package com.talretix.preparationtools.activity;

import android.widget.Toast;

import com.talretix.preparationtools.utils.SuperToastManager;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class Activity_ResourceDetail_New$11 extends JsonHttpResponseHandler {
  final Activity_ResourceDetail_New activity;

  Activity_ResourceDetail_New$11(Activity_ResourceDetail_New activity) {
  this.activity = activity;
}

  @Override public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
     super.onSuccess(statusCode, headers, response);
     try {
                if (response.getString("code").equals("1")) {
                    SuperToastManager.makeToast(activity, "点赞成功",
                            Toast.LENGTH_SHORT).show();
                    // praiseCount is the same counter that back() and onDestroy report, so a
                    // successful praise is counted locally without reloading the detail.
                    activity.praiseCount++;
                    activity.radioButtonThree.setText("赞(" + activity.praiseCount + ")");
                    
                    // fragmentThree exists only after the pager adapter has created page 2, so it
                    // can still be null here.
                    if(activity.fragmentThree!=null){
                        activity.fragmentThree.reload();
                    }
                } else {
                    SuperToastManager.makeToast(activity, response.getString("message"),
                            Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
  }

  @Override public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
     super.onFailure(statusCode, headers, e, response);
  }

}
