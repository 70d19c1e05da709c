/*
 * Confirmation callback for a batch delete: it carries the joined resource id string and the
 * position array built when the delete button was pressed. It passes both to deleteResources
 * unless the dialog's cancel button was the one clicked.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.DialogHelper.OnClickListener;

class Activity_MyResource$1 implements DialogHelper.OnClickListener {
    final Activity_MyResource activity;
    final String resourceIds;
    final int[] positions;

    Activity_MyResource$1(Activity_MyResource activity, String resourceIds, int[] positions) {
        this.activity = activity;
        this.resourceIds = resourceIds;
        this.positions = positions;
    }

    @Override
    public void onClick(View view) {
        // Any click other than the dialog's cancel button counts as confirmation.
        if (view.getId() != R.id.btn_dialog_cancel) {
            activity.deleteResources(resourceIds, positions);
        }
    }
}
