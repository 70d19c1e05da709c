/*
 * Stores chat contacts in the CONTACT_TABLE of MyDataBaseHelp. toValues and getContactList map the
 * same seven columns, so a column added to one must be added to the other. saveContactList
 * replaces the whole table at once, while saveContact and deleteContact change single rows. Every
 * method is synchronized on the DAO instance.
 */
package com.talretix.preparationtools.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talretix.database.MyDataBaseHelp;
import com.talretix.preparationtools.entity.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat contacts kept in the local database, keyed by username.
 */
public class UserDao {
    private final MyDataBaseHelp dbHelper;

    public UserDao(Context context) {
        dbHelper = new MyDataBaseHelp(context);
    }

    public synchronized void saveContactList(List<User> contactList) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Deleting and then inserting inside one transaction means a failure part-way through
        // rolls back to the old list rather than leaving a half-written table.
        db.beginTransaction();
        try {
            // Contacts missing from the new list are dropped.
            db.delete(MyDataBaseHelp.CONTACT_TABLE, null, null);
            for (User user : contactList) {
                // replace removes any existing row that clashes on a unique constraint before
                // inserting this one.
                db.replace(MyDataBaseHelp.CONTACT_TABLE, null, toValues(user));
            }
            // Without this call, endTransaction rolls back all the changes above.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public synchronized void saveContact(User user) {
        dbHelper.getWritableDatabase().replace(MyDataBaseHelp.CONTACT_TABLE, null, toValues(user));
    }

    public synchronized void deleteContact(String username) {
        dbHelper.getWritableDatabase().delete(MyDataBaseHelp.CONTACT_TABLE, "username = ?", new String[] {username});
    }

    public synchronized Map<String, User> getContactList() {
        Map<String, User> users = new HashMap<String, User>();
        Cursor cursor = dbHelper.getReadableDatabase().query(MyDataBaseHelp.CONTACT_TABLE, null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                User user = new User();
                user.setUsername(cursor.getString(cursor.getColumnIndex("username")));
                user.setNick(cursor.getString(cursor.getColumnIndex("nick")));
                user.setHeader(cursor.getString(cursor.getColumnIndex("header")));
                user.setBeiZhuMing(cursor.getString(cursor.getColumnIndex("beizhuming")));
                user.setNiCheng(cursor.getString(cursor.getColumnIndex("nicheng")));
                user.setTouXiang(cursor.getString(cursor.getColumnIndex("touxiang")));
                user.setYongHuId(cursor.getString(cursor.getColumnIndex("yonghuid")));
                // Keyed by username. If two rows share a username, the one read last wins.
                users.put(user.getUsername(), user);
            }
        } finally {
            cursor.close();
        }
        return users;
    }

    private static ContentValues toValues(User user) {
        ContentValues values = new ContentValues();
        values.put("username", user.getUsername());
        values.put("nick", user.getNick());
        values.put("header", user.getHeader());
        values.put("beizhuming", user.getBeiZhuMing());
        values.put("nicheng", user.getNiCheng());
        values.put("touxiang", user.getTouXiang());
        values.put("yonghuid", user.getYongHuId());
        return values;
    }
}
