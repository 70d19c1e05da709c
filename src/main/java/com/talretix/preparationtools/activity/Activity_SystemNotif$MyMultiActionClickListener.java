/*
 * Receives taps on the clickable spans that buildNoticeText attaches, telling the two spans apart
 * by the operation type stored on each one.
 */
package com.talretix.preparationtools.activity;

import com.ajra.multiactiontextview.InputObject;
import com.ajra.multiactiontextview.MultiActionTextviewClickListener;
import com.talretix.preparationtools.utils.SuperToastManager;

class Activity_SystemNotif$MyMultiActionClickListener implements MultiActionTextviewClickListener {
    final Activity_SystemNotif activity;

    Activity_SystemNotif$MyMultiActionClickListener(Activity_SystemNotif activity) {
        this.activity = activity;
    }

    @Override
    public void onTextClick(InputObject inputObject) {
        // 801 and 546 equal the activity's notifOperationType and replyOperationType. Both
        // branches show the same toast, and any other type is ignored.
        switch (inputObject.getOperationType()) {
            case 801:
                // 点击了用户名
                SuperToastManager.makeToast(activity,
                        "dianle ", 0).show();
                break;
            case 546:
                // 点击了链接
                SuperToastManager.makeToast(activity,
                        "dianle ", 0).show();
                break;
        }
    }
}
