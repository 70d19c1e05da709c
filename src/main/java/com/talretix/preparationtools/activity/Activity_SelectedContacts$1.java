/*
 * EMCallBack that sendResourceToGroup hands to EMChatManager.sendMessage for each group message;
 * success only writes a log line, and progress and error reports do nothing, so the screen never
 * hears how a group send went.
 */
package com.talretix.preparationtools.activity;

import android.util.Log;

import com.easemob.EMCallBack;

class Activity_SelectedContacts$1 implements EMCallBack {
    final Activity_SelectedContacts activity;

    Activity_SelectedContacts$1(Activity_SelectedContacts contacts) {
        activity = contacts;
    }

    @Override
    public void onSuccess() {
        Log.i("test", "success");
    }

    @Override
    public void onProgress(int i, String s) {

    }

    @Override
    public void onError(int i, String s) {

    }
}
