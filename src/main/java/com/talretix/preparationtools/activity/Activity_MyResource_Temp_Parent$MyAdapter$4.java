/*
 * Lets a tap anywhere in a row's check area toggle its checkbox. Each toggle changes the checked
 * state, so the checkbox's change listener always fires and records the new state in stateList.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.CheckBox;

class Activity_MyResource_Temp_Parent$MyAdapter$4 implements View.OnClickListener {
    final Activity_MyResource_Temp_Parent$MyAdapter adapter;
    final CheckBox checkBox;

    Activity_MyResource_Temp_Parent$MyAdapter$4(Activity_MyResource_Temp_Parent$MyAdapter adapter, CheckBox checkBox) {
        this.adapter = adapter;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
                       checkBox.setChecked(!checkBox.isChecked());
                    }
}
