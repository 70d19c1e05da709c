/*
 * Handles the server reply to the create-tag POST that Activity_CreatTag sends. A code of "1"
 * shows a success toast, posts a TagEvent through EventCenter and finishes the activity. Any other
 * code shows the server's "message" text, and a transport failure shows a failure toast. The
 * activity is held through a SoftReference, and each callback checks it for null first, so a reply
 * that comes after the reference is cleared does nothing.
 */
package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.event.EventCenter;
import com.talretix.preparationtools.event.TagEvent;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.lang.ref.SoftReference;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class Activity_CreatTag$CreateTagJsonHttpResponseHandler extends JsonHttpResponseHandler {

        /**
         * Soft reference, so the pending request does not by itself keep the activity strongly
         * reachable; get() may return null in any callback.
         */
        private SoftReference<Activity_CreatTag> activityRef;

        public Activity_CreatTag$CreateTagJsonHttpResponseHandler(Activity_CreatTag activity) {
            activityRef = new SoftReference<Activity_CreatTag>(activity);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            if (activityRef.get() != null) {
                try {
                    // A missing "code" or "message" key throws JSONException, which is only
                    // printed, so in that case the user sees no toast and the screen stays open.
                    if (response.getString("code").equals("1")) {
                        // 添加成功
                        SuperToastManager.makeToast(activityRef.get(), "添加成功", 0).show();

                        EventCenter.getInstance().post(new TagEvent());

                        activityRef.get().finish();
                    } else {
                        SuperToastManager.makeToast(activityRef.get(), response.getString("message"), 0).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            if (activityRef.get() != null) {
                SuperToastManager.makeToast(activityRef.get(), "添加失败", 0).show();
            }
        }
    }
