/*
 * Contact listener for MainActivity that keeps three stores in step: the in-memory contact map
 * from MyApplication, the contact table behind userDao, and the invite messages behind
 * inviteMessgeDao. Additions and deletions update all three. Invitations and acceptances become
 * InviteMessage records handed to activity.handleInviteMessage, while refusals are only logged. UI
 * refreshes go through runOnUiThread or the activity's messageFragment.
 */
package com.talretix.preparationtools.activity;

import android.content.SharedPreferences;

import com.easemob.chat.EMContactListener;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.easemob.domain.InviteMessage;
import com.talretix.preparationtools.easemob.domain.InviteMessage.InviteMesageStatus;
import com.talretix.preparationtools.entity.User;

import in.srain.cube.util.CLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class MainActivity$MyContactListener implements EMContactListener {
    final MainActivity activity;

    MainActivity$MyContactListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContactAdded(List<String> usernameList) {
        Map contacts = MyApplication.getInstance().getContactList();
        Map toAddUsers = new HashMap();
        Iterator iterator = usernameList.iterator();

        while (iterator.hasNext()) {
            String username = (String) iterator.next();
            User user = this.activity.buildContactUser(username);
            // Only names missing from the in-memory map are written to the database, but every
            // name is merged into the map after the loop.
            if (!contacts.containsKey(username)) {
                this.activity.userDao.saveContact(user);
            }

            // Once the contact is in the database, pending invite messages from that user are
            // removed and the message list is refreshed.
            if (this.activity.userDao.getContactList().get(username) != null) {
                this.activity.inviteMessgeDao.deleteMessage(username, false);
                this.activity.messageFragment.refreshData();
            }

            toAddUsers.put(username, user);
        }

        contacts.putAll(toAddUsers);
    }

    @Override
    public void onContactDeleted(List<String> usernameList) {
        Map contacts = MyApplication.getInstance().getContactList();
        Iterator names = usernameList.iterator();

        while (names.hasNext()) {
            String username = (String) names.next();
            contacts.remove(username);
            this.activity.userDao.deleteContact(username);
            this.activity.inviteMessgeDao.deleteMessage(username, false);
            CLog.d("MainActivity", username + "被删除了");
        }

        this.activity.runOnUiThread(new MainActivity$MyContactListener$1(this, usernameList));
    }

    @Override
    public synchronized void onContactInvited(String username, String reason) {
        List<InviteMessage> msgs = this.activity.inviteMessgeDao.getMessagesList();
        CLog.d("MainActivity", username+"请求加你为好友(username="+username+",reason="+reason+")");
        InviteMessage.InviteMesageStatus oldstatus =null;
        // A value of -100 marks that no earlier invite from this user was found. Once any earlier
        // record had read status 1, it stays 1; otherwise it takes the status of the latest record
        // seen. Example: earlier records read 0 then 1 give 1, 1 then 0 also give 1, and a single
        // 0 gives 0.
        int  oldred= -100;
        for (InviteMessage msg2 : msgs) {
            // Group records carry a group id and are skipped. Records from this user are deleted,
            // so only the new record built below remains.
            if(msg2.getGroupId() == null && msg2.getFrom().equals(username)){
                oldstatus = msg2.getStatus();
                if(oldred ==1){//如果之前有 ，则红点没消除之前变1：现在还是要显示红点，读取之前的为1
                    oldred = 1;
                }else {
                    oldred = msg2.getReadStatus(); //如果旧的是0则保持0，如果旧的没有，为-100，
                }
                this.activity.inviteMessgeDao.deleteMessage(username, false);
            }
        }

        Iterator iterator = MyApplication.getInstance().getContactList().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
            // An inviter who is already a contact gets no new record; by this point the earlier
            // records have already been deleted above.
            if(entry.getKey().equals(username)){
                return;
            }
        }
        InviteMessage msg = new InviteMessage();
        msg.setFrom(username);
        msg.setTime(System.currentTimeMillis());
        msg.setReason(reason);
        msg.setStatus(InviteMessage.InviteMesageStatus.BEINVITEED);
        // The new record inherits the earlier status and read state, so a repeated invite keeps an
        // already handled or read entry as it was.
        if(oldstatus != null){
            msg.setStatus(oldstatus);
        }


        if(oldred != -100 ){
            msg.setReadStatus(oldred);
        }
        SharedPreferences preferences = this.activity.getSharedPreferences("newf", 0);
        // Counter of incoming friend invites in the newf preferences; for example, 2 becomes 3.
        int newf2  =preferences.getInt("newf", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("newf", newf2+1);
        editor.commit();

        this.activity.handleInviteMessage(msg);
    }

    @Override
    public void onContactAgreed(String username) {
        CLog.d("MainActivity", "username=" + username + "同意了你的好友请求");
        List msgs = this.activity.inviteMessgeDao.getMessagesList();
        Iterator msg1 = msgs.iterator();

        while (msg1.hasNext()) {
            InviteMessage msg2 = (InviteMessage) msg1.next();
            // Any stored invite message from this user, group or personal, stops the acceptance
            // record from being added.
            if (msg2.getFrom().equals(username)) {
                return;
            }
        }

        InviteMessage msg = new InviteMessage();
        msg.setFrom(username);
        msg.setTime(System.currentTimeMillis());
        msg.setStatus(InviteMessage.InviteMesageStatus.BEAGREED);
        this.activity.handleInviteMessage(msg);
    }

    @Override
    public void onContactRefused(String username) {
        CLog.d(username, username + "拒绝了你的好友请求");
    }
}
