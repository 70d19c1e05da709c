/*
 * Click listener the adapter attaches to each row's checkbox. It flips the boolean stored under
 * its key in the activity's isSelected map, where the key is the row's allUsers index fixed when
 * the row was bound. A key with no entry in the map is left untouched.
 */
package com.talretix.preparationtools.activity;

import android.util.Log;
import android.view.View;

class Activity_SelectedContacts$MyAdapter$1 implements View.OnClickListener {
    final Activity_SelectedContacts$MyAdapter adapter;
    final int position;

    Activity_SelectedContacts$MyAdapter$1(Activity_SelectedContacts$MyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
        
    }

    @Override
    public void onClick(View v) {
        if (adapter.activity.isSelected.get(position) != null) {
            if (adapter.activity.isSelected.get(position)) {

                adapter.activity.isSelected.put(position, false);
                // setIsSelected receives the same map it already holds, so the flip is visible as
                // soon as put returns.
                adapter.activity.setIsSelected(adapter.activity.isSelected);
            } else {
            	adapter.activity.isSelected.put(position, true);
            	adapter.activity.setIsSelected(adapter.activity.isSelected);
            }
        }

        Log.i("test", "isSelected.size() = " + adapter.activity.isSelected.size());
    }
}
