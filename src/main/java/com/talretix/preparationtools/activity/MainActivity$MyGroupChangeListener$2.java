/*
 * UI-thread step for onUserRemoved. It refreshes the message list and drops the group id from the
 * activity's selectedIds.
 */
package com.talretix.preparationtools.activity;

import com.easemob.util.EMLog;

class MainActivity$MyGroupChangeListener$2 implements Runnable {
    final MainActivity$MyGroupChangeListener listener;
    final String groupId;

    MainActivity$MyGroupChangeListener$2(MainActivity$MyGroupChangeListener listener, String groupId) {
        this.listener = listener;
        this.groupId = groupId;
    }

    @Override
    public void run() {
        // Any exception from the refresh or the removal is logged rather than thrown, so the UI
        // thread keeps running.
        try {
            this.listener.activity.messageFragment.refreshData();
            this.listener.removeSelectedGroup(this.groupId);
        } catch (Exception e) {
            EMLog.e("IndexActivity", "refresh exception " + e.getMessage());
        }

    }
}
