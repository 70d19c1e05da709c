/*
 * Screen that lists every stored invite message through NewFriendsMsgAdapter. Opening it resets
 * the unread count on the new-friends contact entry.
 */
package com.talretix.preparationtools.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.NewFriendsMsgAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.db.InviteMessgeDao;
import com.talretix.preparationtools.entity.User;

import java.util.List;

public class NewFriendsMsgActivity extends EMBaseActivity
{
    private ListView listView;

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_new_friends_msg);
        listView = (ListView)findViewById(R.id.list);
        InviteMessgeDao inviteMessgeDao = new InviteMessgeDao(this);
        List List = inviteMessgeDao.getMessagesList();
        System.out.println("zuo===InviteMessage=size="+List.size());
        NewFriendsMsgAdapter newFriendsAdapter = new NewFriendsMsgAdapter(this, List);

        listView.setAdapter(newFriendsAdapter);
        // The entry is expected under the fixed key item_new_friends, which
        // MainActivity$9.loadContacts puts into the contact list. The count is set on that
        // in-memory User object.
        User User = MyApplication.getInstance().getContactList().get("item_new_friends");
        User.setUnreadMsgCount(0);
    }

    @Override
    public void back(View view)
    {
        // Calling finish closes the screen and returns to the previous one.
        finish();
    }


}
