/*
 * Runnable posted by onApplicationAccept after the acceptance text is saved; it refreshes the
 * activity's message list on the UI thread.
 */
package com.talretix.preparationtools.activity;

class MainActivity$MyGroupChangeListener$4 implements Runnable {
    final MainActivity$MyGroupChangeListener listener;

    MainActivity$MyGroupChangeListener$4(MainActivity$MyGroupChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.activity.messageFragment.refreshData();
    }
}
