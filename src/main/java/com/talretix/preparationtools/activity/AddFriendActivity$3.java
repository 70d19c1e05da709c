/*
 * Starts a user search when the search box sends the search IME action: it shows a progress dialog
 * and passes the box's current text to the search model.
 */
package com.talretix.preparationtools.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class AddFriendActivity$3 implements TextView.OnEditorActionListener {
    final AddFriendActivity activity;

    AddFriendActivity$3(AddFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        boolean flag;
        // 3 is the IME search action
        if (i == 3) {
            flag = true;
        } else {
            flag = false;
        }
        if (flag == true) {
            activity.dialogHelper.showProgress();
            activity.searchModel.searchUsers(activity.searchInput.getText().toString(), new AddFriendActivity$3$1(this, textview));
        }

        // Returning false means the event is not marked as consumed, so default editor handling
        // still runs.
        return false;
    }
}
