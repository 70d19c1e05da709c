/*
 * Opens the group detail screen when a search result row is tapped, passing the tapped group as
 * the serializable "GroupInfo" extra.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class Activity_FindGroup$1 implements AdapterView.OnItemClickListener
{
    final Activity_FindGroup group;

    Activity_FindGroup$1(final Activity_FindGroup group) {
        super();
        this.group = group;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // The list position indexes the activity's groups list directly, because the adapter shows
        // that list in the same order.
        this.group.startActivity(new Intent(this.group, _JoinGroupDetailActivity.class).putExtra("GroupInfo", (Serializable)this.group.groups.get(position)));
    }
}
