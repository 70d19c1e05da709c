/*
 * TextWatcher that filters the contact list as the search text changes, rebuilding the activity's
 * displayedUsers from allUsers on every change and telling the shared adapter to redraw. An empty
 * query restores every entry; otherwise an entry is kept when its chosen name contains the query,
 * compared case-sensitively.
 */
package com.talretix.preparationtools.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.talretix.preparationtools.entity.User;

class Activity_SelectedContacts$3 implements TextWatcher {
    final Activity_SelectedContacts activity;

    Activity_SelectedContacts$3(Activity_SelectedContacts contacts) {
        activity = contacts;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.displayedUsers.clear();
        if (s == null || s.toString().isEmpty()) {
            activity.displayedUsers.addAll(activity.allUsers);
            activity.adapter.notifyDataSetChanged();
            return;
        }
        for (User user : activity.allUsers) {
            String string = null;
            // Only the first non-null name is tested: a user with NiCheng "Li" and MingCheng
            // "Wang" matches "Li" but not "Wang".
            if (user.getNiCheng() != null) string = user.getNiCheng();
            else if (user.getMingCheng() != null) string = user.getMingCheng();
            else if (user.getBeiZhuMing() != null) string = user.getBeiZhuMing();
            // An entry with none of the three names is left out of any non-empty search.
            if (string == null) continue;
            if (string.contains(s.toString())) activity.displayedUsers.add(user);
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
