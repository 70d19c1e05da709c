/*
 * Grid adapter for the people in one group. setItems copies a group's records into its own list
 * and refreshes. Changes to the activity's lists therefore show only after the outer adapter
 * rebinds and calls setItems again. getView reuses cell views through a holder and fills in the
 * nickname, formatted read time and avatar.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.WoDeZiYuanYiDuJiLu;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

class ActivityBrowseRecord$BrowseGridAdapter extends BaseAdapter {

    final ActivityBrowseRecord activity;
    /**
     * Owned copy of the shown records; it is never replaced, only cleared and refilled.
     */
    private List<WoDeZiYuanYiDuJiLu> items = new ArrayList<>();

    @Override
    public Object getItem(int position){
        return getRecord(position);
    }

    public ActivityBrowseRecord$BrowseGridAdapter(ActivityBrowseRecord activity){
        this.activity = activity;
    }

    /**
     * Passing null makes addAll throw NullPointerException.
     */
    public void setItems(List<WoDeZiYuanYiDuJiLu> list){
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount(){
        return items.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current items.
     */
    public WoDeZiYuanYiDuJiLu getRecord(int position){
        return items.get(position);
    }

    @Override
    public long getItemId(int position){
        return position;
    }

    /**
     * The click listener is set anew on every bind because a recycled cell may now show a
     * different position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ActivityBrowseRecord$BrowseGridHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.layout_browse_record, null);
            holder = new ActivityBrowseRecord$BrowseGridHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.nickname = (TextView) convertView.findViewById(R.id.nickname);
            holder.time = (TextView) convertView.findViewById(R.id.tv_browse_time);
            convertView.setTag(holder);
        } else {
            holder = (ActivityBrowseRecord$BrowseGridHolder) convertView.getTag();
        }

        holder.nickname.setText(items.get(position).getNiCheng());
        holder.time.setText(DateTimeFormatUtil.format(items.get(position).getYueDuShiJian()));

        // Picasso loads the avatar from the full URL, showing the default avatar image while
        // loading and when loading fails.
        Picasso.with(activity).load(URLHelper.getFullUrl(items.get(position).getTouXiangUrl())).placeholder(R.drawable.morentouxiang).error(R.drawable.morentouxiang).into(holder.avatar);
        holder.avatar.setOnClickListener(new ActivityBrowseRecord$BrowseGridAdapter$1(this, position));

        return convertView;
    }
}
