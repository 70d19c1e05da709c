/*
 * Runnable posted to the UI thread at the end of every onConnected call; its run method performs
 * no work.
 */
package com.talretix.preparationtools.activity;

class MainActivity$MyConnectionListener$2 implements Runnable {
    final MainActivity$MyConnectionListener listener;

    MainActivity$MyConnectionListener$2(MainActivity$MyConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
    }
}
