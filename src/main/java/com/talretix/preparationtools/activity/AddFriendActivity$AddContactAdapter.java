/*
 * List adapter for user search results that reads straight from the activity's users list, so it
 * shows whatever that list holds when notifyDataSetChanged is called. Each row shows an avatar
 * loaded through the activity's Picasso, the nickname, and an add button bound to the row's
 * position.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.UserInfo;
import com.talretix.preparationtools.utils.URLHelper;

class AddFriendActivity$AddContactAdapter extends BaseAdapter {
    final AddFriendActivity activity;
    LayoutInflater inflater;

    public AddFriendActivity$AddContactAdapter(
            AddFriendActivity addfriendactivity,
            Context context) {
        super();
        activity = addfriendactivity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return activity.users.size();
    }

    @Override
    public Object getItem(int i) {
        return getUser(i);
    }

    public UserInfo getUser(int i) {
        return activity.users.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position is returned as the id, so ids change whenever the list is replaced.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        AddFriendActivity$ViewHolder viewholder;
        // Rows are inflated once and then reused; the holder stored in the view's tag avoids
        // repeated findViewById calls.
        if (view == null) {
            viewholder = new AddFriendActivity$ViewHolder();
            view = inflater.inflate(R.layout.item_searchuser, null);
            viewholder.avatar = (ImageView) view.findViewById(R.id.head_iv);
            viewholder.nickname = (TextView) view.findViewById(R.id.name_tv);
            viewholder.addButton = (Button) view.findViewById(R.id.add_list);
            view.setTag(viewholder);
        } else {
            viewholder = (AddFriendActivity$ViewHolder) view.getTag();
        }
        // URLHelper turns the avatar path into a full URL; the default avatar shows while loading
        // and on error.
        activity.picasso.load(URLHelper.getFullUrl(activity.users.get(i).getTouXiang())).error(R.drawable.img_default_avatar).placeholder(R.drawable.img_default_avatar).into(viewholder.avatar);
        // A null nickname is shown as an empty string.
        viewholder.nickname.setText(activity.users.get(i).getNiCheng() == null ? "" : activity.users.get(i).getNiCheng());
        // A new listener is set on each bind because a recycled row can move to a different
        // position.
        viewholder.addButton.setOnClickListener(new AddFriendActivity$AddContactAdapter$1(this, i));
        return view;
    }
}
