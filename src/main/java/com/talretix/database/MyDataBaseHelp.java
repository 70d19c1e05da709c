/*
 * Creates the app's SQLite file with three tables and fills the subject table from Dictionary when
 * the file is first made, then reads the subject names back in id order. SQLiteOpenHelper calls
 * onCreate when the file does not exist yet, and onUpgrade when VERSION rises above the stored
 * version. onUpgrade drops all three tables and rebuilds them through onCreate, so stored contacts
 * and requests are lost on an upgrade and the subjects are filled in again.
 */
package com.talretix.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talretix.preparationtools.utils.Dictionary;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's local database: the subjects offered in filters, the chat contacts (UserDao) and the
 * friend and group requests (InviteMessgeDao).
 */
public class MyDataBaseHelp extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "preparationtools.db";
    /**
     * Raising this makes the next open run onUpgrade, which wipes and recreates every table.
     */
    private static final int VERSION = 1;

    public static final String SUBJECT_TABLE = "subject";
    public static final String CONTACT_TABLE = "uers";
    public static final String INVITE_TABLE = "new_friends_msgs";

    public MyDataBaseHelp(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + SUBJECT_TABLE + " (id INTEGER PRIMARY KEY, name TEXT)");
        db.execSQL("CREATE TABLE " + CONTACT_TABLE + " (username TEXT PRIMARY KEY, nick TEXT, header TEXT,"
                + " beizhuming TEXT, nicheng TEXT, touxiang TEXT, yonghuid TEXT)");
        // id grows by itself and AUTOINCREMENT never hands out an id again; readstatus and handled
        // start at 0 when an insert leaves them out.
        db.execSQL("CREATE TABLE " + INVITE_TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT,"
                + " groupid TEXT, groupname TEXT, reason TEXT, status INTEGER, time INTEGER,"
                + " readstatus INTEGER DEFAULT 0, handled INTEGER DEFAULT 0)");
        // the subjects that Dictionary numbers, in their order
        for (int id = 1; Dictionary.getSubjectName(id) != null; id++) {
            // The loop stops at the first id with no name, so a gap in Dictionary's numbering
            // leaves later subjects out, and no name for id 1 leaves the table empty.
            ContentValues values = new ContentValues();
            values.put("id", id);
            values.put("name", Dictionary.getSubjectName(id));
            db.insert(SUBJECT_TABLE, null, values);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF EXISTS lets an upgrade run even on a file that lacks one of the tables.
        db.execSQL("DROP TABLE IF EXISTS " + SUBJECT_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + CONTACT_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + INVITE_TABLE);
        onCreate(db);
    }

    public List<String> getAllSubjects() {
        List<String> subjects = new ArrayList<String>();
        // Ordering by id keeps Dictionary's numbering, so ids 1, 2, 3 come back as the names of
        // subjects 1, 2, 3 in that order; an empty table gives an empty list, not null.
        Cursor cursor = getReadableDatabase().query(SUBJECT_TABLE, new String[] {"name"}, null, null, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                subjects.add(cursor.getString(0));
            }
        } finally {
            // Closing in finally frees the cursor even when reading a row throws.
            cursor.close();
        }
        return subjects;
    }
}
