/*
 * Sends a contact request through EMContactManager on a background thread, with the Add_a_friend
 * string as its message. Both success and any exception are reported back on the UI thread, where
 * the dialog and toasts are updated.
 */
package com.talretix.preparationtools.activity;

import com.easemob.chat.EMContactManager;
import com.talretix.preparationtools.R;

class AddFriendActivity$4 implements Runnable {
    final AddFriendActivity activity;
    final String userName;

    AddFriendActivity$4(AddFriendActivity activity, String s) {
        this.activity = activity;
        userName = s;
    }

    @Override
    public void run() {
        try {
            String s = activity.getResources().getString(R.string.Add_a_friend);
            EMContactManager.getInstance().addContact(userName, s);
            activity.runOnUiThread(new AddFriendActivity$4$1(this));
        } catch (Exception e) {
            activity.runOnUiThread(new AddFriendActivity$4$2(this));
        }
        return;
    }
}
