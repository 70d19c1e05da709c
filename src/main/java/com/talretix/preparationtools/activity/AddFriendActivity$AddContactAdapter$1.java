/*
 * Click handler for a row's add button: it asks the activity to add the user at the captured
 * position, using that user's YongHuId as the contact name.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

class AddFriendActivity$AddContactAdapter$1 implements View.OnClickListener {
    final AddFriendActivity$AddContactAdapter adapter;
    final int position;

    AddFriendActivity$AddContactAdapter$1(AddFriendActivity$AddContactAdapter addcontactadapter, int i) {
        this.adapter = addcontactadapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.addContact(adapter.activity.users.get(position).getYongHuId());
    }
}
