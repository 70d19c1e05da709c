/*
 * Keeps stateList and the select-all label in step with a row's checkbox. It stores the new
 * checked state at the bound position, then scans every State. If any row is unchecked it shows
 * the select-all text; otherwise it shows the unselect-all text. The write goes through
 * adapter.activity and the scan through adapter.owner, which are the two activities passed to the
 * adapter's constructor.
 */
package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.R;
import android.widget.CompoundButton;

import com.talretix.preparationtools.entity.State;

import java.util.Iterator;

class Activity_MyResource_Temp_Parent$MyAdapter$5 implements CompoundButton.OnCheckedChangeListener {
       final Activity_MyResource_Temp_Parent$MyAdapter adapter;
    final int position;

    Activity_MyResource_Temp_Parent$MyAdapter$5(Activity_MyResource_Temp_Parent$MyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // This also runs when fillValues sets the stored state on a bound checkbox whose
            // current state differs, which writes the same value back.
            adapter.activity.stateList.get(position).isChecked = isChecked;
                        boolean hasUnchecked = false;
                        Iterator iterator = adapter.owner.stateList.iterator();
                        // The scan stops at the first unchecked State. An empty stateList leaves
                        // hasUnchecked false, so the unselect-all text is shown.
                        do {
                            if (!iterator.hasNext())
                                break;
                            if (!((State)iterator.next()).isChecked) {
                                hasUnchecked = true;
                                break;
                            }
                        } while (true);
                        if (hasUnchecked)
                            adapter.owner.selectAllText.setText(adapter.owner.getResources().getString(R.string.all_select));
                        else
                            adapter.owner.selectAllText.setText(adapter.owner.getResources().getString(R.string.un_all_select));
    }
}
