/*
 * Runnable posted by onApplicationDeclined after the refusal record is handled; it refreshes the
 * activity's message list on the UI thread.
 */
package com.talretix.preparationtools.activity;

class MainActivity$MyGroupChangeListener$5 implements Runnable {
    final MainActivity$MyGroupChangeListener listener;

    MainActivity$MyGroupChangeListener$5(MainActivity$MyGroupChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.activity.messageFragment.refreshData();
    }
}
