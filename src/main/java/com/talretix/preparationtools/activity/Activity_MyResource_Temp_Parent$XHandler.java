/*
 * Runs UI updates on the handler's looper. Message what 1 refreshes the adapter and scrolls the
 * list to the top. Any other what sets layout's top margin to topMargin, so both public fields
 * must be set before such a message is sent.
 */
package com.talretix.preparationtools.activity;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.LinearLayout;

class Activity_MyResource_Temp_Parent$XHandler extends Handler {

     Activity_MyResource_Temp_Parent activity;
     public LinearLayout layout;
     public float topMargin;

    Activity_MyResource_Temp_Parent$XHandler(Activity_MyResource_Temp_Parent activity) {
        // The no-argument Handler constructor binds to the current thread's Looper, so this must
        // be built on a thread that has one, such as the main thread.
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1) {
            activity.adapter.notifyDataSetChanged();
            activity.listView.setSelection(0);
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
            // The cast truncates the margin; for example, 12.7 becomes 12.
            layoutParams.topMargin = (int) topMargin;
            layout.setLayoutParams(layoutParams);
        }
    }
}
