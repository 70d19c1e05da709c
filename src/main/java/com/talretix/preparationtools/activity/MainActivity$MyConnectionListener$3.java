/*
 * Runs on the UI thread with the disconnect error code passed from
 * MyConnectionListener.onDisconnected, and picks the activity's reaction to it.
 */
package com.talretix.preparationtools.activity;

import in.srain.cube.util.CLog;

class MainActivity$MyConnectionListener$3 implements Runnable {
    final MainActivity$MyConnectionListener listener;
    final int error;

    MainActivity$MyConnectionListener$3(MainActivity$MyConnectionListener listener, int error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public void run() {
        int errorCode = this.error;
        // Only two codes trigger activity handling: -1023 goes to handleAccountRemoved and -1014
        // to showConflictDialog. Any other code is only logged.
        if (errorCode == -1023) {
            this.listener.activity.handleAccountRemoved();
        } else if (errorCode == -1014) {
            this.listener.activity.showConflictDialog();
        } else {
            CLog.d("MainActivity", "****onDisconnected****");
        }

    }
}
