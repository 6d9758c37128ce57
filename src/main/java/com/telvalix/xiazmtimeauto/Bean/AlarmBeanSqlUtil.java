/*
 * Reads and writes the alarm table of the shared database as AlarmBean objects. initDbHelp must
 * run before any other method, since each one uses the helper it sets. Reads return lists in
 * row-ID order, and writes go straight to the database.
 */
package com.telvalix.xiazmtimeauto.Bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored alarms. add replaces the row that has the same alarmID, so an edit keeps its ID.
 */
public class AlarmBeanSqlUtil {
    private static final AlarmBeanSqlUtil INSTANCE = new AlarmBeanSqlUtil();
    private DbHelper mDbHelper;

    public static AlarmBeanSqlUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Until this is called mDbHelper is null, and every query throws NullPointerException.
     */
    public void initDbHelp(Context context) {
        mDbHelper = DbHelper.get(context);
    }

    public void add(AlarmBean bean) {
        ContentValues values = new ContentValues();
        values.put("alarmID", bean.alarmID);
        values.put("alarmName", bean.alarmName);
        values.put("alarmType", bean.alarmType);
        values.put("alarmImg", bean.alarmImg);
        values.put("alarmTime", bean.alarmTime);
        values.put("alarmDate", bean.alarmDate);
        values.put("alarmDetail", bean.alarmDetail);
        values.put("soundNum", bean.soundNum);
        values.put("vibrateNum", bean.vibrateNum);
        values.put("ringNum", bean.ringNum);
        values.put("lastTime", bean.lastTime);
        values.put("soundPath", bean.soundPath);
        values.put("remark", bean.remark);
        values.put("moveType", bean.moveType);
        values.put("repeat", bean.repeat);
        // Booleans are stored as 1 or 0, and search turns them back by comparing with 1.
        values.put("isVibrate", bean.isVibrate);
        values.put("enable", bean.enable);
        values.put("sortNum", bean.sortNum);
        values.put("level", bean.level);
        values.put("week", bean.week);
        values.put("url", bean.url);
        // Because alarmID is UNIQUE, the old row is deleted and a new one is inserted. id is not
        // set here, so the new row gets a fresh id and sorts last.
        mDbHelper.getWritableDatabase().insertWithOnConflict("alarm", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<AlarmBean> searchAll() {
        return search(null, null);
    }

    public List<AlarmBean> searchAllEnable() {
        // The argument is text, but the column has integer affinity, so it matches the rows stored
        // with enable 1.
        return search("enable = ?", "1");
    }

    public AlarmBean searchByID(String alarmID) {
        List<AlarmBean> list = search("alarmID = ?", alarmID);
        // alarmID is unique, so at most one row can match; null means none is stored.
        return list.isEmpty() ? null : list.get(0);
    }

    public void delByID(String alarmID) {
        // Deleting an ID that is not stored changes nothing.
        mDbHelper.getWritableDatabase().delete("alarm", "alarmID = ?", new String[]{alarmID});
    }

    public void delAll() {
        mDbHelper.getWritableDatabase().delete("alarm", null, null);
    }

    private List<AlarmBean> search(String selection, String arg) {
        List<AlarmBean> list = new ArrayList<>();
        try (Cursor c = mDbHelper.getReadableDatabase().query("alarm", null, selection,
                arg == null ? null : new String[]{arg}, null, null, "id")) {
            while (c.moveToNext()) {
                // The query asks for all columns, so indexes 0 to 21 follow the CREATE TABLE
                // order; a column added in the middle would shift them.
                list.add(new AlarmBean(c.getLong(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                        c.getString(5), c.getString(6), c.getString(7), c.getInt(8), c.getInt(9), c.getInt(10),
                        c.getLong(11), c.getString(12), c.getString(13), c.getString(14), c.getString(15),
                        c.getInt(16) == 1, c.getInt(17) == 1, c.getInt(18), c.getInt(19), c.getString(20), c.getString(21)));
            }
        }
        return list;
    }
}
