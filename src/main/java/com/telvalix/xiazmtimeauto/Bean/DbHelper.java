/*
 * Opens one SQLite file that holds the alarm and save tables. get hands out a helper shared per
 * application context, and onCreate builds both tables the first time the file is opened.
 */
package com.telvalix.xiazmtimeauto.Bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: the alarms and the festival list. Both tables keep one row per ID.
 */
class DbHelper extends SQLiteOpenHelper {
    private static DbHelper sHelper;
    private final Context mContext;

    private DbHelper(Context context) {
        super(context, "xiazmtimeauto.db", null, 1);
        mContext = context;
    }

    /** One helper for the application that asks: the three SqlUtils share it. */
    static synchronized DbHelper get(Context context) {
        // The helper is kept on the application context, so it holds no Activity; a different
        // application context replaces it.
        if (sHelper == null || sHelper.mContext != context.getApplicationContext()) {
            sHelper = new DbHelper(context.getApplicationContext());
        }
        return sHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // alarmID UNIQUE is what lets the add methods replace a row by ID. The column order must
        // match the reads by index.
        db.execSQL("CREATE TABLE alarm (id INTEGER PRIMARY KEY AUTOINCREMENT, alarmID TEXT UNIQUE, alarmName TEXT,"
                + " alarmType TEXT, alarmImg TEXT, alarmTime TEXT, alarmDate TEXT, alarmDetail TEXT, soundNum INTEGER,"
                + " vibrateNum INTEGER, ringNum INTEGER, lastTime INTEGER, soundPath TEXT, remark TEXT, moveType TEXT,"
                + " repeat TEXT, isVibrate INTEGER, enable INTEGER, sortNum INTEGER, level INTEGER, week TEXT, url TEXT)");
        db.execSQL("CREATE TABLE save (id INTEGER PRIMARY KEY AUTOINCREMENT, saveID TEXT UNIQUE, name TEXT, type TEXT,"
                + " detail TEXT, date TEXT, time TEXT, isShow INTEGER, isTop INTEGER, img TEXT, sortNum INTEGER,"
                + " isDone INTEGER, enable INTEGER, remark TEXT, isLunar INTEGER)");
    }

    /**
     * onCreate runs only when the file does not exist yet. Since this upgrade step is empty, a
     * changed table definition does not reach a database file that is already there.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
