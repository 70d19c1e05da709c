/*
 * Makes a tap anywhere in a row's check area toggle its checkbox, which in turn fires the row's
 * change listener that records the new state.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.CheckBox;

class Activity_MyResource$MyAdapter$4 implements View.OnClickListener {
    final Activity_MyResource$MyAdapter adapter;
    final CheckBox checkBox;

    Activity_MyResource$MyAdapter$4(Activity_MyResource$MyAdapter adapter, CheckBox checkBox) {
        this.adapter = adapter;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        checkBox.setChecked(!checkBox.isChecked());
    }
}
