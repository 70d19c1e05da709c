/*
 * Opens the add-friend detail screen for the tapped user, passing that user's YongHuId, taken from
 * the adapter at the tapped position, under "haoyouId".
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AddFriendActivity$1 implements AdapterView.OnItemClickListener {
    final AddFriendActivity activity;

    AddFriendActivity$1(AddFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int index, long id) {
        activity.startActivity((new Intent(activity, Activity_AddFriendDetail.class)).putExtra("haoyouId", activity.adapter.getUser(index).getYongHuId()));
    }
}
