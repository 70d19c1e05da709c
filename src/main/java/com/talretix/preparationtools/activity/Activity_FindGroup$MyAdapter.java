/*
 * Feeds the activity's groups list to the search results ListView, one row per group showing its
 * name and avatar. It keeps no copy of the data: count and items are read from the activity's list
 * on every call. So the activity must call notifyDataSetChanged after it changes that list.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.GroupInfo;
import com.talretix.preparationtools.view.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

class Activity_FindGroup$MyAdapter extends BaseAdapter
{
    final Activity_FindGroup group;

    Activity_FindGroup$MyAdapter(final Activity_FindGroup group) {
        super();
        this.group = group;
    }
    
    @Override
    public Object getItem(final int position) {
        return this.getGroup(position);
    }
    
    @Override
    public int getCount() {
        return this.group.groups.size();
    }
    
    public GroupInfo getGroup(final int position) {
        return this.group.groups.get(position);
    }
    
    @Override
    public long getItemId(final int position) {
        // Row ids are just positions, so an id changes whenever the list is replaced.
        return position;
    }
    
    @Override
    public View getView(final int position, View convertView, final ViewGroup viewGroup) {
        Activity_FindGroup$ViewHolder holder;
        // A new row is inflated and its views looked up once, then cached in a ViewHolder tag;
        // recycled rows reuse that holder and skip the lookups.
        if (convertView == null) {
            holder = new Activity_FindGroup$ViewHolder();
            convertView = View.inflate(this.group, R.layout.listviewitem_group, null);
            holder.avatarImage = (RoundedImageView)convertView.findViewById(R.id.roundedimgview);
            holder.nameText = (TextView)convertView.findViewById(R.id.tv_contact_name);
            convertView.setTag(holder);
        }
        else {
            holder = (Activity_FindGroup$ViewHolder)convertView.getTag();
        }
        holder.nameText.setText(this.getGroup(position).getMingCheng());
        // The default group avatar shows while the image loads and stays if the load fails.
        Picasso.with(this.group).load(this.getGroup(position).getTouXiang()).error(R.drawable.default_avatar_group).placeholder(R.drawable.default_avatar_group).into(holder.avatarImage);
        return convertView;
    }
}
