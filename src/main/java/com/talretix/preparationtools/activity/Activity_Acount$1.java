/*
 * Sets the filter arrow back to its down image whenever the popup closes, including closes from an
 * outside touch or the back key.
 */
package com.talretix.preparationtools.activity;

import android.widget.PopupWindow;

import com.talretix.preparationtools.R;

class Activity_Acount$1 implements PopupWindow.OnDismissListener {
    final Activity_Acount activity;

    Activity_Acount$1(Activity_Acount activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.arrowIcon.setImageResource(R.drawable.list_item_arrow_down);
    }
}
