/*
 * Adapts the activity's items list to a ListView, where each row holds one text view that the
 * activity fills with its multi-action notice text. Rows are reused: a new row is inflated only
 * when no convertView is given, and its holder is kept in the view's tag so later calls skip the
 * lookup.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talretix.preparationtools.R;

/**
 * 通知列表的适配器
 */
class Activity_SystemNotif$MyAdapter extends BaseAdapter {
    final Activity_SystemNotif activity;

    Activity_SystemNotif$MyAdapter(Activity_SystemNotif activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView index the list directly and expect
        // it to be set.
        return activity.items == null ? 0 : activity.items.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Activity_SystemNotif$MyHolder holder;
        if (convertView == null) {
            holder = new Activity_SystemNotif$MyHolder(activity);
            // Inflated with the activity as context and no parent; the holder is filled before it
            // is stored as the tag.
            convertView = View.inflate(activity, R.layout.item_system_notification, null);
            holder.noticeText = (TextView) convertView.findViewById(R.id.tv_system_notif_item_text);
            convertView.setTag(holder);
        } else {
            holder = (Activity_SystemNotif$MyHolder) convertView.getTag();
        }

        // The same item string is passed as both the sender name and the detail, so each row shows
        // the item text twice.
        activity.buildNoticeText(activity.items.get(position), activity.items.get(position), holder.noticeText);
        return convertView;
    }
}
