/*
 * Mirrors a row checkbox into checkStates at the captured position, so the choice survives view
 * recycling and is what the batch delete and batch tag buttons read.
 */
package com.talretix.preparationtools.activity;

import android.widget.CompoundButton;

class Activity_MyResource$MyAdapter$5 implements CompoundButton.OnCheckedChangeListener {
    final Activity_MyResource$MyAdapter adapter;
    final int position;

    Activity_MyResource$MyAdapter$5(Activity_MyResource$MyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        adapter.activity.checkStates.get(position).isChecked = isChecked;
    }
}
