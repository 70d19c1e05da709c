/*
 * Supplies one row per entry in the activity's types list. Each row is a newly inflated
 * item_upload_type layout whose text is the type name.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talretix.preparationtools.R;

/**
 * 类型列表适配器
 */
class Activity_Type$MyAdapter extends BaseAdapter {
    final Activity_Type activity;

    Activity_Type$MyAdapter(Activity_Type activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView index it directly.
        return activity.types == null ? 0 : activity.types.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a fresh row, using the application
        // context.
        View view = View.inflate(activity.getApplicationContext(), R.layout.item_upload_type, null);
        TextView typeText = (TextView) view.findViewById(R.id.tv_item_type);
        typeText.setText(activity.types.get(position));
        return view;
    }
}
