/*
 * Share result listener registered by AddFriendActivity; it ignores both success and failure, so
 * sharing gives no feedback here.
 */
package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.utils.ShareSDKUtil;

class AddFriendActivity$2
        implements ShareSDKUtil.OnShareResultListener {
    final AddFriendActivity activity;

    AddFriendActivity$2(AddFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareFailed(int i) {
    }

    @Override
    public void onShareSucceeded() {
    }
}
