/*
 * Feeds the filter popup list with one row per name in the activity's filterNames, and counts a
 * null list as empty.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talretix.preparationtools.R;

class Activity_Acount$Lvadapter extends BaseAdapter {
    final Activity_Acount activity;

    Activity_Acount$Lvadapter(Activity_Acount activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.filterNames == null ? 0 : this.activity.filterNames.size();
    }

    @Override
    public Object getItem(int position) {
        return this.activity.filterNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh row on each call; position indexes filterNames directly, the same list
        // getItem reads.
        convertView = View.inflate(this.activity.getApplicationContext(), R.layout.item_lv_popupwindow, null);
        ((TextView) convertView.findViewById(R.id.item_city)).setText(this.activity.filterNames.get(position));
        return convertView;
    }
}
