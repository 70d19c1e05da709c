/*
 * Outer list adapter with one row per group: row 0 for records read and row 1 for unread ones.
 * Each row view carries its own grid adapter, created once when the view is inflated and reused
 * when the view is recycled. getView hands that adapter the current group's records, so the grid
 * follows the activity's lists.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.view.ExpandGridView;

import in.srain.cube.util.CLog;

class ActivityBrowseRecord$BrowseAdapter extends BaseAdapter {
    final ActivityBrowseRecord activity;

    ActivityBrowseRecord$BrowseAdapter(ActivityBrowseRecord activity){
        this.activity = activity;
    }

    @Override
    public int getCount(){
        // Fixed at two to match the two lists that initView puts in groups.
        return 2;
    }

    @Override
    public Object getItem(int position){
        return activity.groups.get(position);
    }

    @Override
    public long getItemId(int position){
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActivityBrowseRecord$BrowseHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.layout_browse_type, null);
            holder = new ActivityBrowseRecord$BrowseHolder();

            holder.title = (TextView) convertView.findViewById(R.id.tv_browse_title);
            holder.emptyView = (TextView) convertView.findViewById(R.id.tv_browse_empty);
            holder.grid = (ExpandGridView) convertView.findViewById(R.id.grid);
            holder.gridAdapter = new ActivityBrowseRecord$BrowseGridAdapter(activity);
            holder.grid.setAdapter(holder.gridAdapter);
            convertView.setTag(holder);
        } else {
            holder = (ActivityBrowseRecord$BrowseHolder) convertView.getTag();
        }

        // With no groups, the new or recycled row is returned without being filled in.
        if (!ListUtil.isListEmpty(activity.groups)) {
            CLog.d(activity.simpleName, "--------------" + 0);
            int size = 0;
            if (position < activity.groups.size()) {
                if (ListUtil.isListEmpty(activity.groups.get(position))) {
                    size = 0;
                } else {
                    size = activity.groups.get(position).size();
                }
            }
            // Example: with 3 read records, row 0's title ends in "(3)" and its empty-state view
            // is hidden; with none, the count is 0 and the empty view shows.
            if (position == 0) {
                holder.title.setText("谁阅读过(" + size + ")");
            } else {
                holder.title.setText("谁没阅读过(" + size + ")");
            }
            if (size == 0) {
                holder.emptyView.setVisibility(View.VISIBLE);
            } else {
                holder.emptyView.setVisibility(View.GONE);
            }
            holder.gridAdapter.setItems(activity.groups.get(position));
        }

        return convertView;
    }


}
