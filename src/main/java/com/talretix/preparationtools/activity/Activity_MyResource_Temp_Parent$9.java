/*
 * Listens for clicks on a delete confirmation dialog. The cancel button does nothing; any other
 * view calls deleteResources with the file name and positions captured when the listener was
 * built.
 */
package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.R;
import android.view.View;

import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.DialogHelper.OnClickListener;

class Activity_MyResource_Temp_Parent$9 implements DialogHelper.OnClickListener {
    final Activity_MyResource_Temp_Parent activity;
    final String fileName;
    final int[] ids;

    Activity_MyResource_Temp_Parent$9(Activity_MyResource_Temp_Parent activity, String name, int[] positions) {
        this.activity = activity;
        fileName = name;
        ids = positions;
    }

    @Override
    public void onClick(View view) {
        // The delete runs from the default branch, so any view id other than the cancel button
        // reaches deleteResources.
        switch (view.getId())
        {
            case R.id.btn_dialog_cancel:
                break;
            default:
                activity.deleteResources(fileName, ids);
        }
    }
}
