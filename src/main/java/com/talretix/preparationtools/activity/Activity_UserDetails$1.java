/*
 * Background task started by addContact. It sends a contact request for the activity's username,
 * using the Add_a_friend string as the reason. An exception switches to the failure runnable,
 * otherwise the success runnable runs; both are posted with runOnUiThread because they change
 * views and the dialog.
 */
package com.talretix.preparationtools.activity;

import com.easemob.chat.EMContactManager;
import com.talretix.preparationtools.R;

class Activity_UserDetails$1 implements Runnable {
    final Activity_UserDetails activity;

    Activity_UserDetails$1(Activity_UserDetails activityUserDetails) {
        activity = activityUserDetails;
    }

    @Override
    public void run() {
        try {
            // Read inside the try, so a failure here also ends in the failure runnable.
            String s = activity.getResources().getString(R.string.Add_a_friend);
            EMContactManager.getInstance().addContact(activity.username, s);
            activity.runOnUiThread(new Activity_UserDetails$1$1(this));
        } catch (Exception e) {
            activity.runOnUiThread(new Activity_UserDetails$1$2(this));
        }
    }
}
