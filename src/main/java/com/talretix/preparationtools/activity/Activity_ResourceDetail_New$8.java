/*
 * Response handler for takeOffShelf. It dismisses the loading spinner shown before the post, on
 * success and on failure alike. On code "1" it toasts the server message, sets result code 1 and
 * finishes the activity. On any other code it only toasts the message and keeps the screen open.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.widget.Toast;

import com.talretix.preparationtools.utils.SuperToastManager;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class Activity_ResourceDetail_New$8 extends JsonHttpResponseHandler {
  final Activity_ResourceDetail_New activity;

  Activity_ResourceDetail_New$8(Activity_ResourceDetail_New activity) {
  this.activity = activity;
}

  @Override public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
     // The spinner is dismissed before parsing, so a JSONException below still leaves no spinner.
     activity.loadingDialog.dismissProgress();
  super.onSuccess(statusCode, headers, response);
  try {
             if (response.getString("code").equals("1")) {
                 SuperToastManager.makeToast(activity, response.getString("message"),
                         Toast.LENGTH_LONG).show();
                 Intent intent = new Intent();
                 // Result code 1 equals RESULT_FIRST_USER, not RESULT_OK, so a caller has to check
                 // for 1.
                 activity.setResult(1, intent);
                 activity.finish();
             } else {
                 SuperToastManager.makeToast(activity, response.getString("message"),
                         Toast.LENGTH_LONG).show();
             }
         } catch (JSONException e) {
             e.printStackTrace();
         }
  }

  @Override public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
     super.onFailure(statusCode, headers, e, response);
     activity.loadingDialog.dismissProgress();
  }

}
