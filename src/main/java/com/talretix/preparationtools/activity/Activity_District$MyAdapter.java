/*
 * Adapter that shows the activity's areas list by name and reuses rows through an
 * Activity_District$ViewHolder kept in the view tag. getItem, getView and the click handler all go
 * through getAreaAt, so a row position is the list index.
 */
package com.talretix.preparationtools.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talretix.preparationtools.R;

class Activity_District$MyAdapter extends BaseAdapter {
    final Activity_District activity;

    Activity_District$MyAdapter(Activity_District activity) {
        this.activity = activity;
    }

    @Override
    public Object getItem(int position)
    {
        return getAreaAt(position);
    }

    @Override
    public int getCount()
    {
        // No null check, so areas must exist before the adapter is attached, as initData arranges.
        return activity.areas.size();
    }

    public AreaInfo getAreaAt(int position)
    {
        return  activity.areas.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0, so ids cannot tell rows apart, and the click handler uses the
        // position instead.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Activity_District$ViewHolder vh = null;
        if (view == null) {
            vh = new Activity_District$ViewHolder();
            // Inflating with a null parent means the inflater does not apply layout parameters
            // from the row's root.
            view = LayoutInflater.from(activity.context).inflate(R.layout.item_listview_area_district, null);
            vh.nameView = (TextView) view.findViewById(R.id.name);
            view.setTag(vh);
        } else {
            vh = (Activity_District$ViewHolder) view.getTag();
        }
        vh.nameView.setText(getAreaAt(position).getArea());
        return view;
    }
}
