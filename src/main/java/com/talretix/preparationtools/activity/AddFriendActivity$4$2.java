/*
 * Runs on the UI thread when sending a friend request throws: it dismisses the progress dialog and
 * shows the Request_add_buddy_failure string as a short toast.
 */
package com.talretix.preparationtools.activity;

import android.widget.Toast;

import com.talretix.preparationtools.R;

class AddFriendActivity$4$2 implements Runnable {
    final AddFriendActivity$4 task;

    AddFriendActivity$4$2(AddFriendActivity$4 task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.dismissProgressDialog();
        task.activity.showToast(task.activity.getResourceString(R.string.Request_add_buddy_failure), Toast.LENGTH_SHORT);
    }
}
