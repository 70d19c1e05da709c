/*
 * Stores friend and group requests in one SQLite table of MyDataBaseHelp. A null groupid marks a
 * friend request, and any other value marks a group message. Reads return rows newest first.
 * Status is stored as the enum's ordinal and turned back by the same ordinal. Writes and the
 * shared query are synchronized on the DAO instance.
 */
package com.talretix.preparationtools.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talretix.database.MyDataBaseHelp;
import com.talretix.preparationtools.easemob.domain.InviteMessage;
import com.talretix.preparationtools.easemob.domain.InviteMessage.InviteMesageStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * The friend requests and group invitations/applications kept in the local database, newest
 * first.
 */
public class InviteMessgeDao {
    private final MyDataBaseHelp dbHelper;

    public InviteMessgeDao(Context context) {
        dbHelper = new MyDataBaseHelp(context);
    }

    public synchronized Integer saveMessage(InviteMessage message) {
        ContentValues values = new ContentValues();
        values.put("username", message.getFrom());
        values.put("groupid", message.getGroupId());
        values.put("groupname", message.getGroupName());
        values.put("reason", message.getReason());
        values.put("time", message.getTime());
        // Storing the ordinal ties saved rows to the enum's declaration order. Reordering
        // InviteMesageStatus would change what existing rows read back as.
        values.put("status", message.getStatus().ordinal());
        values.put("readstatus", message.getReadStatus());
        values.put("handled", message.getHandled());
        // SQLite insert returns the new row id, or -1 on failure. That value is set on the message
        // and returned either way.
        int id = (int) dbHelper.getWritableDatabase().insert(MyDataBaseHelp.INVITE_TABLE, null, values);
        message.setId(id);
        return id;
    }

    public synchronized void updateMessage(int id, ContentValues values) {
        // The values are applied only to the row with this id.
        dbHelper.getWritableDatabase().update(MyDataBaseHelp.INVITE_TABLE, values, "id = ?", new String[] {String.valueOf(id)});
    }

    /** Sets the status of the stored messages from applyer about the group. */
    public synchronized void updateGroupMessage(String groupId, String groupName, String applyer, InviteMesageStatus status) {
        ContentValues values = new ContentValues();
        // The group name is rewritten along with the status, so every matching row takes the name
        // passed in here.
        values.put("groupname", groupName);
        values.put("status", status.ordinal());
        // Every stored row from this applicant about this group is updated, not only the newest.
        dbHelper.getWritableDatabase().update(MyDataBaseHelp.INVITE_TABLE, values, "groupid = ? AND username = ?",
                new String[] {groupId, applyer});
    }

    public List<InviteMessage> getMessagesList() {
        return query(null, null);
    }

    /** Friend requests and their answers: messages about no group. */
    public List<InviteMessage> getNewFriendInviteMessages() {
        return query("groupid IS NULL", null);
    }

    /** Group invitations and applications. */
    public List<InviteMessage> getGroupApplyMessages() {
        return query("groupid IS NOT NULL", null);
    }

    private synchronized List<InviteMessage> query(String selection, String[] args) {
        List<InviteMessage> messages = new ArrayList<InviteMessage>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Rows with the same time are ordered by id, so the row inserted later comes first.
        Cursor cursor = db.query(MyDataBaseHelp.INVITE_TABLE, null, selection, args, null, null, "time DESC, id DESC");
        try {
            while (cursor.moveToNext()) {
                InviteMessage message = new InviteMessage();
                message.setId(cursor.getInt(cursor.getColumnIndex("id")));
                message.setFrom(cursor.getString(cursor.getColumnIndex("username")));
                message.setGroupId(cursor.getString(cursor.getColumnIndex("groupid")));
                message.setGroupName(cursor.getString(cursor.getColumnIndex("groupname")));
                message.setReason(cursor.getString(cursor.getColumnIndex("reason")));
                message.setTime(cursor.getLong(cursor.getColumnIndex("time")));
                // The stored integer indexes the enum's values. A value outside its range throws
                // here.
                message.setStatus(InviteMesageStatus.values()[cursor.getInt(cursor.getColumnIndex("status"))]);
                message.setReadStatus(cursor.getInt(cursor.getColumnIndex("readstatus")));
                message.setHandled(cursor.getInt(cursor.getColumnIndex("handled")));
                messages.add(message);
            }
        } finally {
            cursor.close();
        }
        return messages;
    }

    /** Deletes the friend requests from username. */
    public void deleteMessage(String username) {
        // Group messages from this user are kept.
        deleteMessage(username, false);
    }

    /** Deletes the messages from username: about groups too when withGroups, else only friend requests. */
    public synchronized void deleteMessage(String username, boolean withGroups) {
        dbHelper.getWritableDatabase().delete(MyDataBaseHelp.INVITE_TABLE,
                withGroups ? "username = ?" : "username = ? AND groupid IS NULL", new String[] {username});
    }

    public synchronized void deleteMessage(int id) {
        dbHelper.getWritableDatabase().delete(MyDataBaseHelp.INVITE_TABLE, "id = ?", new String[] {String.valueOf(id)});
    }

    /** A friend request still waiting for my answer. */
    public static boolean needVerify(InviteMesageStatus status) {
        return status == InviteMesageStatus.BEINVITEED;
    }

    /** A group application still waiting for my answer. */
    public static boolean isApplyStatus(InviteMesageStatus status) {
        return status == InviteMesageStatus.BEAPPLYED;
    }
}
