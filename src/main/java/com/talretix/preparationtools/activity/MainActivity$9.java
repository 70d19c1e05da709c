/*
 * Contact-list sync callback. It turns the returned usernames into User entries, adds four fixed
 * menu entries, and publishes the map to DemoHXSDKHelper and to the database. It then sets the
 * contacts-synced flag. Completion is announced only when groups are also synced, which pairs with
 * MainActivity$8. Profile details are fetched afterwards and stored by MainActivity$9$1.
 */
package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.R;
import android.content.Context;

import com.easemob.EMValueCallBack;
import com.easemob.util.EMLog;
import com.talretix.easemob.controller.HXSDKHelper;
import com.talretix.preparationtools.db.UserDao;
import com.talretix.preparationtools.easemob.DemoHXSDKHelper;
import com.talretix.preparationtools.entity.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class MainActivity$9 implements EMValueCallBack {
    @Override
    public void onSuccess(Object o) {
        this.loadContacts((List) o);
    }

    @Override
    public void onError(int i, String s) {
        HXSDKHelper.getInstance().setContactsSynced(false);
    }

    public void loadContacts(List<String> list) {
        Context context = HXSDKHelper.getInstance().getAppContext();
        System.out.println("----------------" + list.toString());
        EMLog.d("roster", "contacts size: " + list.size());
        // The map is keyed by username, so a repeated name keeps one entry. An empty list leaves
        // only the four fixed entries added below.
        Map contacts = new HashMap();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            String username = (String) iterator.next();
            User user = new User();
            user.setUsername(username);
            // The header comes from MainActivity.setContactHeader. The fixed entries below get an
            // empty header instead, except the new-friends entry, which gets none set.
            MainActivity.setContactHeader(username, user);
            contacts.put(username, user);
        }
        User newFriends = new User();
        // These fixed keys share the map with real usernames, so a real contact named
        // item_new_friends would be replaced. NewFriendsMsgActivity looks this entry up to reset
        // its unread count.
        newFriends.setUsername("item_new_friends");
        newFriends.setNick(context.getString(R.string.Application_and_notify));
        contacts.put("item_new_friends", newFriends);
        // 添加"群聊"
        User groupUser = new User();
        String strGroup = context.getString(R.string.group_chat);
        groupUser.setUsername("item_groups");
        groupUser.setNick(strGroup);
        groupUser.setHeader("");
        contacts.put("item_groups", groupUser);

        // 添加"聊天室"
        User chatRoomItem = new User();
        String strChatRoom = context.getString(R.string.chat_room);
        chatRoomItem.setUsername("item_chatroom");
        chatRoomItem.setNick(strChatRoom);
        chatRoomItem.setHeader("");
        contacts.put("item_chatroom", chatRoomItem);

        // 添加"Robot"
        User robotUser = new User();
        String strRobot = context.getString(R.string.robot_chat);
        robotUser.setUsername("item_robots");
        robotUser.setNick(strRobot);
        robotUser.setHeader("");
        contacts.put("item_robots", robotUser);

        ((DemoHXSDKHelper) HXSDKHelper.getInstance()).setContactList(contacts);
        // save the contact list to the database
        UserDao today = new UserDao(context);
        // The saved list holds the fixed entries as well as the real contacts.
        today.saveContactList(new ArrayList(contacts.values()));
        HXSDKHelper.getInstance().setContactsSynced(true);
        if (HXSDKHelper.getInstance().isGroupsSynced()) {
            HXSDKHelper.getInstance().notifySyncCompleted();
        }
        ((DemoHXSDKHelper) HXSDKHelper.getInstance()).getUserProfileManager().fetchContactInfos(list,
                new MainActivity$9$1(this));
    }
}
