/*
 * UI-thread step for onGroupDestroy. It refreshes the message list, then drops the destroyed
 * group's id from selectedIds; unlike MyGroupChangeListener$2, it catches no exceptions.
 */
package com.talretix.preparationtools.activity;

class MainActivity$MyGroupChangeListener$3 implements Runnable {
    final MainActivity$MyGroupChangeListener listener;
    final String groupId;

    MainActivity$MyGroupChangeListener$3(MainActivity$MyGroupChangeListener listener, String groupId) {
        this.listener = listener;
        this.groupId = groupId;
    }

    @Override
    public void run() {
        this.listener.activity.messageFragment.refreshData();
        this.listener.removeSelectedGroup(this.groupId);
    }
}
