/*
 * Group event listener for MainActivity. Invitations to a group already held locally, and accepted
 * applications, become synthetic received text messages saved in that group's conversation.
 * Incoming and declined applications update the stored group invite record, then go through
 * activity.handleInviteMessage. Removal and group destruction refresh the UI and drop the group
 * from selectedIds, while accepted and declined invitations do nothing. Every UI change is posted
 * with runOnUiThread.
 */
package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.R;
import android.util.Log;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Type;
import com.easemob.chat.EMNotifier;
import com.easemob.chat.GroupChangeListener;
import com.easemob.chat.TextMessageBody;
import com.talretix.easemob.controller.HXSDKHelper;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.easemob.domain.InviteMessage;
import com.talretix.preparationtools.easemob.domain.InviteMessage.InviteMesageStatus;

import java.util.Iterator;
import java.util.UUID;

class MainActivity$MyGroupChangeListener implements GroupChangeListener {
    final MainActivity activity;

    MainActivity$MyGroupChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Compares each selected id with groupId using equals, and removes matches from the activity's
     * selectedIds.
     */
    final void removeSelectedGroup(String groupId) {
        Iterator i = this.activity.selectedIds.iterator();

        while (i.hasNext()) {
            String id = (String) i.next();
            if (id.equals(groupId)) {
                this.activity.selectedIds.remove(id);
            }
        }

    }

    @Override
    public synchronized void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {
        // Invitations sent by the logged-in user, whose id comes from getUser_2().getYongHuId(),
        // are ignored.
        if (!inviter.equals(MyApplication.getInstance().getUser_2().getYongHuId())) {
            boolean hasGroup = false;
            Iterator st3 = EMGroupManager.getInstance().getAllGroups().iterator();

            while (st3.hasNext()) {
                EMGroup st4 = (EMGroup) st3.next();
                if (st4.getGroupId().equals(groupId)) {
                    hasGroup = true;
                    break;
                }
            }

            // Only a group already in EMGroupManager's list gets a message; an invitation to an
            // unknown group produces nothing here.
            if (hasGroup) {
                // The group's conversation is cleared first, so the invite text becomes its only
                // local message.
                EMChatManager.getInstance().clearConversation(groupId);
                String text = this.activity.getResources().getString(R.string.Invite_you_to_join_a_group_chat);
                EMMessage msg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
                msg.setChatType(EMMessage.ChatType.GroupChat);
                msg.setFrom(inviter);
                msg.setTo(groupId);
                // A random UUID gives each synthetic message its own id.
                msg.setMsgId(UUID.randomUUID().toString());
                // The body is the inviter id, a space, and the localized invite text.
                msg.addBody(new TextMessageBody(inviter + " " + text));
                EMChatManager.getInstance().saveMessage(msg);
                HXSDKHelper.getInstance().getNotifier().onNewMessage(msg);
                this.activity.runOnUiThread(new MainActivity$MyGroupChangeListener$1(this));
            }
        }

    }

    @Override
    public synchronized void onInvitationAccpted(String groupId, String inviter, String reason) {
    }

    @Override
    public void onInvitationDeclined(String groupId, String invitee, String reason) {
    }

    @Override
    public synchronized void onUserRemoved(String groupId, String groupName) {
        // The synchronized methods here lock the listener instance, so those callbacks run one at
        // a time; the UI work still happens later on the UI thread.
        this.activity.runOnUiThread(new MainActivity$MyGroupChangeListener$2(this, groupId));
    }

    @Override
    public void onGroupDestroy(String groupId, String groupName) {
        this.activity.runOnUiThread(new MainActivity$MyGroupChangeListener$3(this, groupId));
    }

    @Override
    public synchronized void onApplicationReceived(String groupId, String groupName, String applyer, String reason) {
        Log.d("IndexActivity", applyer + " 申请加入群组：" + groupName);
        // The stored record for this group and applicant is set to BEAPPLYED before a fresh record
        // carrying the reason and time is handed on.
        this.activity.inviteMessgeDao.updateGroupMessage(groupId, groupName, applyer, InviteMessage.InviteMesageStatus.BEAPPLYED);
        InviteMessage inviteMesage = new InviteMessage();
        inviteMesage.setFrom(applyer);
        inviteMesage.setTime(System.currentTimeMillis());
        inviteMesage.setGroupId(groupId);
        inviteMesage.setGroupName(groupName);
        inviteMesage.setReason(reason);
        inviteMesage.setStatus(InviteMessage.InviteMesageStatus.BEAPPLYED);
        this.activity.handleInviteMessage(inviteMesage);
    }

    @Override
    public synchronized void onApplicationAccept(String groupId, String groupName, String accepter) {
        String st = this.activity.getResources().getString(R.string.Agreed_to_your_group_chat_application);
        EMMessage msg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        msg.setChatType(EMMessage.ChatType.GroupChat);
        msg.setFrom(accepter);
        msg.setTo(groupId);
        msg.setMsgId(UUID.randomUUID().toString());
        msg.addBody(new TextMessageBody(accepter + st));
        EMChatManager.getInstance().saveMessage(msg);
        // Notification here goes through EMNotifier.notifyOnNewMsg rather than the HXSDKHelper
        // notifier used for invitations.
        EMNotifier.getInstance(this.activity.getApplicationContext()).notifyOnNewMsg();
        this.activity.runOnUiThread(new MainActivity$MyGroupChangeListener$4(this));
    }

    @Override
    public synchronized void onApplicationDeclined(String groupId, String groupName, String decliner, String reason) {
        // Mirrors onApplicationReceived with BEREFUSED_APPLY, then also refreshes the message
        // list.
        this.activity.inviteMessgeDao.updateGroupMessage(groupId, groupName, decliner, InviteMessage.InviteMesageStatus.BEREFUSED_APPLY);
        this.activity.getResources().getString(R.string.refuse_your_group_chat_application);
        InviteMessage inviteMessage = new InviteMessage();
        inviteMessage.setFrom(decliner);
        inviteMessage.setTime(System.currentTimeMillis());
        inviteMessage.setGroupId(groupId);
        inviteMessage.setGroupName(groupName);
        inviteMessage.setReason(reason);
        inviteMessage.setStatus(InviteMessage.InviteMesageStatus.BEREFUSED_APPLY);
        this.activity.handleInviteMessage(inviteMessage);
        this.activity.runOnUiThread(new MainActivity$MyGroupChangeListener$5(this));
    }
}
