/*
 * Keeps the auto-download user list in a local SQLite table. Helper creates the database file and
 * the table on first use, and every DBManager call goes through the helper's writable database.
 * insert returns the row id that delete later takes. Rows are read back either as LocalDbUser
 * objects or as bare usernames. Each reader closes its cursor before returning, and close releases
 * the helper's connection.
 */
package com.pelmelin.videodownloader.hdvideo.free.instastory.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelmelin.videodownloader.hdvideo.free.instastory.data.model.LocalDbUser;

import java.util.ArrayList;
import java.util.List;

/**
 * The SQLite table of the users whose stories are auto-downloaded. Both fetches return the rows
 * in insertion (_id) order, so their lists line up.
 */
public class DBManager {
    private static final String TABLE = "auto_users";
    private final Helper helper;

    public DBManager(Context context) {
        helper = new Helper(context);
    }

    /**
     * Only forces the database to be opened or created early. Every other method calls
     * getWritableDatabase itself, so calling open first is optional. It returns this so calls can
     * be chained.
     */
    public DBManager open() {
        helper.getWritableDatabase();
        return this;
    }

    public void close() {
        helper.close();
    }

    /** Returns the new row's id. */
    public long insert(String username, String pk) {
        ContentValues values = new ContentValues();
        values.put("username", username);
        values.put("pk", pk);
        // SQLiteDatabase.insert returns -1 instead of throwing when the row can't be written, for
        // example when a null username breaks the NOT NULL rule.
        return helper.getWritableDatabase().insert(TABLE, null, values);
    }

    public void delete(long _id) {
        // An id with no matching row deletes nothing and raises no error.
        helper.getWritableDatabase().delete(TABLE, "_id = ?", new String[]{String.valueOf(_id)});
    }

    public List<LocalDbUser> fetchAll() {
        List<LocalDbUser> users = new ArrayList<>();
        try (Cursor cursor = helper.getWritableDatabase().query(TABLE, new String[]{"_id", "username", "pk"},
                null, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                // The column indexes follow the projection above: 0 is _id, 1 is username, 2 is
                // pk.
                users.add(new LocalDbUser(cursor.getLong(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return users;
    }

    public List<String> fetchAllUsername() {
        List<String> usernames = new ArrayList<>();
        try (Cursor cursor = helper.getWritableDatabase().query(TABLE, new String[]{"username"},
                null, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                usernames.add(cursor.getString(0));
            }
        }
        return usernames;
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "insta_story.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // AUTOINCREMENT keeps ids rising and never reuses a deleted id, which is why ordering
            // by _id matches insertion order.
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT NOT NULL, pk TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
