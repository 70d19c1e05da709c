/*
 * Runs on the UI thread after a friend request is sent: it dismisses the progress dialog and shows
 * the send_successful string as a short toast.
 */
package com.talretix.preparationtools.activity;

import android.widget.Toast;

import com.talretix.preparationtools.R;

class AddFriendActivity$4$1 implements Runnable {
    final AddFriendActivity$4 task;

    AddFriendActivity$4$1(AddFriendActivity$4 task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.dismissProgressDialog();
        task.activity.showToast(task.activity.getResourceString(R.string.send_successful), Toast.LENGTH_SHORT);
    }
}
