/*
 * List adapter for Activity_Degree that reads the activity's degreeList directly, so the rows
 * reflect that list's current contents. Each row is a new inflation of the degree item layout with
 * the degree text set.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talretix.preparationtools.R;

// 适配器
    class Activity_Degree$MyAdapter extends BaseAdapter {

        final Activity_Degree activity;

        Activity_Degree$MyAdapter(Activity_Degree activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            // Reports zero rows while degreeList is still null, so the list view can ask before
            // initData fills the list.
            return activity.degreeList == null ? 0 : activity.degreeList.size();
        }

        @Override
        public Object getItem(int position) {
            return activity.degreeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call and ignores convertView, so no row view is reused;
            // the list holds seven fixed entries.
            convertView = View.inflate(activity.getApplicationContext(),
                    R.layout.item_listview_degree, null);
            TextView tv = (TextView) convertView
                    .findViewById(R.id.tv_degree_name);
            tv.setText(activity.degreeList.get(position));
            return convertView;
        }
    }
