/*
 * UI-thread step after the contact request threw. It closes the progress dialog and shows the
 * Request_add_buddy_failure string, leaving the labels unchanged.
 */
package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.R;

class Activity_UserDetails$1$2 implements Runnable {
    final Activity_UserDetails$1 parentTask;

    Activity_UserDetails$1$2(Activity_UserDetails$1 activityUserDetails1) {
        parentTask = activityUserDetails1;
    }

    @Override
    public void run() {
        parentTask.activity.dismissProgressDialog();
        parentTask.activity.showToast(parentTask.activity.getResourceString(R.string.Request_add_buddy_failure), 0);
    }
}
