/*
 * Handles the result of the group sync. Success sets the groups-synced flag and announces
 * completion if contacts are already synced. Failure clears the flag, so
 * MyConnectionListener.onConnected sees groups as not yet synced.
 */
package com.talretix.preparationtools.activity;

import com.easemob.EMCallBack;
import com.talretix.easemob.controller.HXSDKHelper;

final class MainActivity$8 implements EMCallBack {
    @Override
    public void onSuccess() {
        HXSDKHelper.getInstance().setGroupsSynced(true);
        if (HXSDKHelper.getInstance().isContactsSynced()) {
            HXSDKHelper.getInstance().notifySyncCompleted();
        }
    }

    @Override
    public void onProgress(int i, String s) {
    }

    @Override
    public void onError(int i, String s) {
        HXSDKHelper.getInstance().setGroupsSynced(false);
    }
}
