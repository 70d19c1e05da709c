/*
 * UI-thread step after the contact request was sent without error. It closes the progress dialog,
 * shows the send_successful string and changes the add-friend label to 等待好友确认.
 */
package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.R;

class Activity_UserDetails$1$1 implements Runnable {
    final Activity_UserDetails$1 parentTask;

    Activity_UserDetails$1$1(Activity_UserDetails$1 activityUserDetails1) {
        parentTask = activityUserDetails1;
    }

    @Override
    public void run() {
        parentTask.activity.dismissProgressDialog();
        parentTask.activity.showToast(parentTask.activity.getResourceString(R.string.send_successful), 0);
        parentTask.activity.addFriendText.setText("等待好友确认");
    }
}
