/*
 * Adapter for the tag popup list, drawing its rows straight from the activity's tagList. Each row
 * shows the tag name and a check icon that appears only on the index stored in tagSelection under
 * selectionKey. Taps go through a per-row click handler to the listener set by setListener.
 */
package com.talretix.preparationtools.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.MyTagsInfo;

class Activity_MyResource$lvPopuAdapter extends BaseAdapter {
    final Activity_MyResource activity;

    Activity_MyResource$lvPopuAdapter(Activity_MyResource activity) {
        this.activity = activity;
    }

    Activity_MyResource$_OnItemClickListener listener;

    @Override
    public Object getItem(int position) {
        return getTagInfo(position);
    }

    @Override
    public int getCount() {
        return activity.tagList == null ? 0 : activity.tagList.size();
    }

    public MyTagsInfo getTagInfo(int position) {
        // position must be a valid index into tagList.
        return activity.tagList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Activity_MyResource$PopupHolder holder = null;
        View v = null;
        // A new row gets a holder stored as its tag, and a recycled row takes the holder back from
        // its tag, so both paths end with the same fields ready.
        if (convertView == null) {
            holder = new Activity_MyResource$PopupHolder(activity);
            v = View.inflate(activity, R.layout.item_tag_popup, null);
            holder.nameText = (TextView) v.findViewById(R.id.tag_name);
            holder.checkIcon = (ImageView) v.findViewById(R.id.iv_check);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (Activity_MyResource$PopupHolder) v.getTag();
        }

        // The click handler is replaced on every call because a recycled row may now stand for a
        // different position.
        v.setOnClickListener(new Activity_MyResource$lvPopuAdapter$1(this, position));
        // Compares the row index with the stored selection; at start the selection is 0, the
        // leading entry.
        if (position == activity.tagSelection.get(activity.selectionKey)) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else
            holder.checkIcon.setVisibility(View.GONE);
        holder.nameText.setText(activity.tagList.get(position).getBiaoQianMing());
        return v;
    }

    public void setListener(Activity_MyResource$_OnItemClickListener listener) {
        this.listener = listener;
    }
}
