/*
 * Avatar click handler that opens the friend-detail screen, passing the tapped record's user id
 * under the "haoyouId" extra. The record is looked up at click time, from the adapter's items at
 * the stored position.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.View;

class ActivityBrowseRecord$BrowseGridAdapter$1 implements View.OnClickListener {
    final ActivityBrowseRecord$BrowseGridAdapter adapter;
    final int                                    position;

    ActivityBrowseRecord$BrowseGridAdapter$1(ActivityBrowseRecord$BrowseGridAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v){
        adapter.activity.startActivity(new Intent(adapter.activity, Activity_AddFriendDetail.class)
                .putExtra("haoyouId", adapter.getRecord(position).getYongHuId()));

    }
}
