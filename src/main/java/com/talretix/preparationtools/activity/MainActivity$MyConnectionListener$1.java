/*
 * Thread started by MyConnectionListener.onConnected when contacts and groups are both synced. It
 * calls notifySyncCompleted on its own thread rather than on the connection callback's thread.
 */
package com.talretix.preparationtools.activity;

import com.talretix.easemob.controller.HXSDKHelper;

class MainActivity$MyConnectionListener$1 extends Thread {
    final MainActivity$MyConnectionListener listener;

    MainActivity$MyConnectionListener$1(MainActivity$MyConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        HXSDKHelper.getInstance().notifySyncCompleted();
    }
}
