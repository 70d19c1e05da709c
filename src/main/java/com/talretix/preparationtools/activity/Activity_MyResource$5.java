/*
 * Confirmation callback for deleting one row from its swipe menu. It builds the single "id/type"
 * string for this position and wraps the position in a one-element array, so
 * DeleteJsonHttpResponseHandler removes exactly that row.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.DialogHelper.OnClickListener;

class Activity_MyResource$5 implements DialogHelper.OnClickListener {
    final Activity_MyResource activity;
    final int position;

    Activity_MyResource$5(Activity_MyResource activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.btn_dialog_cancel) {
            String id = activity.resources.get(position).getWoDeZiYuanId() + "/" + activity.resources.get(position).getZiYuanLeiXing();
            int[] states = {position};
            activity.deleteResources(id, states);
        }
    }
}
