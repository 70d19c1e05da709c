/*
 * Drives the fragment's progress dialog from messages: 0 shows it, 1 sets the value from arg1, and
 * 2 hides it and resets it to 0. openOrDownload and the download listener send these messages, so
 * the dialog is only touched on this handler's looper.
 */
package com.talretix.preparationtools.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ActivityXueXiDan_Fragment5_Native_UI$6 extends Handler {
    final ActivityXueXiDan_Fragment5_Native_UI outerUi;

    ActivityXueXiDan_Fragment5_Native_UI$6(ActivityXueXiDan_Fragment5_Native_UI xueXiDan_Fragment5_Native_UI, Looper looper) {
        super(looper);
        this.outerUi = xueXiDan_Fragment5_Native_UI;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 0) {
            this.outerUi.dialogHelper.showProgress();
        } else if (message.what == 2) {
            this.outerUi.dialogHelper.dismissProgress();
            // Resetting after dismiss makes the next download's dialog start at 0 instead of the
            // last value.
            this.outerUi.dialogHelper.setProgress(0);
        } else if (message.what == 1) {
            this.outerUi.dialogHelper.setProgress(message.arg1);
        }
    }
}
