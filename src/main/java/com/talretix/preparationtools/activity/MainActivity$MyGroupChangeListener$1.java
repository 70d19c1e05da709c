/*
 * Runnable posted by onInvitationReceived after a group invite text is saved; it refreshes the
 * activity's message list on the UI thread.
 */
package com.talretix.preparationtools.activity;

class MainActivity$MyGroupChangeListener$1 implements Runnable {
    final MainActivity$MyGroupChangeListener listener;

    MainActivity$MyGroupChangeListener$1(MainActivity$MyGroupChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.activity.messageFragment.refreshData();
    }
}
