/*
 * Connection listener for MainActivity. On connect it either announces a completed sync or
 * restarts whichever of the contacts, groups and blacklist syncs is still pending. On disconnect
 * it hands the error code to the UI thread, where MainActivity$MyConnectionListener$3 decides the
 * reaction.
 */
package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.R;
import com.easemob.EMConnectionListener;
import com.talretix.easemob.controller.HXSDKHelper;

class MainActivity$MyConnectionListener implements EMConnectionListener {
    final MainActivity activity;

    MainActivity$MyConnectionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected() {
        boolean groupSynced = HXSDKHelper.getInstance().isGroupsSynced();
        boolean contactSynced = HXSDKHelper.getInstance().isContactsSynced();
        // The blacklist flag is checked only in the else branch. When contacts and groups are both
        // synced, an unsynced blacklist is not reloaded here.
        if (groupSynced && contactSynced) {
            (new MainActivity$MyConnectionListener$1(this)).start();
        } else {
            if (!contactSynced) {
                MainActivity.refreshContacts();
            }

            if (!groupSynced) {
                MainActivity.refreshGroups();
            }

            boolean disallowSynced = HXSDKHelper.getInstance().isBlackListSynced();
            if (!disallowSynced) {
                MainActivity.loadBlackList();
            }
        }

        this.activity.runOnUiThread(new MainActivity$MyConnectionListener$2(this));
    }

    @Override
    public void onDisconnected(final int error) {
        this.activity.getResources().getString(R.string.Less_than_chat_server_connection);
        this.activity.getResources().getString(R.string.the_current_network);
        this.activity.runOnUiThread(new MainActivity$MyConnectionListener$3(this, error));
    }
}
