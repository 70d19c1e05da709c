/*
 * Resets the header arrow to the expanded image whenever the tag popup closes, whether by a tag
 * click, a second header tap or an outside touch.
 */
package com.talretix.preparationtools.activity;

import android.widget.PopupWindow;

import com.talretix.preparationtools.R;

class Activity_MyResource$6 implements PopupWindow.OnDismissListener {
    final Activity_MyResource activity;

    Activity_MyResource$6(Activity_MyResource activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.tagArrow.setImageResource(R.drawable.image_expand);
    }
}
