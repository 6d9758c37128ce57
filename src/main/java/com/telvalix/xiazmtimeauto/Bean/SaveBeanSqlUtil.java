/*
 * Reads and writes the save table of the shared database as SaveBean objects, in the same way as
 * the alarm store. initDbHelp must run first, and reads come back in sortNum order.
 */
package com.telvalix.xiazmtimeauto.Bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored festival list. add replaces the row that has the same saveID.
 */
public class SaveBeanSqlUtil {
    private static final SaveBeanSqlUtil INSTANCE = new SaveBeanSqlUtil();
    private DbHelper mDbHelper;

    public static SaveBeanSqlUtil getInstance() {
        return INSTANCE;
    }

    public void initDbHelp(Context context) {
        mDbHelper = DbHelper.get(context);
    }

    public void add(SaveBean bean) {
        ContentValues values = new ContentValues();
        values.put("saveID", bean.saveID);
        values.put("name", bean.name);
        values.put("type", bean.type);
        values.put("detail", bean.detail);
        values.put("date", bean.date);
        values.put("time", bean.time);
        // Booleans are stored as 1 or 0, and search reads them back by comparing with 1.
        values.put("isShow", bean.isShow);
        values.put("isTop", bean.isTop);
        values.put("img", bean.img);
        values.put("sortNum", bean.sortNum);
        values.put("isDone", bean.isDone);
        values.put("enable", bean.enable);
        values.put("remark", bean.remark);
        values.put("isLunar", bean.isLunar);
        // saveID is UNIQUE, so storing a name that is already present deletes the old row and
        // inserts this one with a new id.
        mDbHelper.getWritableDatabase().insertWithOnConflict("save", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<SaveBean> searchAll() {
        return search(null, null);
    }

    public SaveBean searchByID(String saveID) {
        List<SaveBean> list = search("saveID = ?", saveID);
        // At most one row can match; null means the name is not stored.
        return list.isEmpty() ? null : list.get(0);
    }

    private List<SaveBean> search(String selection, String arg) {
        List<SaveBean> list = new ArrayList<>();
        try (Cursor c = mDbHelper.getReadableDatabase().query("save", null, selection,
                arg == null ? null : new String[]{arg}, null, null, "sortNum")) {
            while (c.moveToNext()) {
                // Indexes 0 to 14 follow the save table's column order in DbHelper.
                list.add(new SaveBean(c.getLong(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                        c.getString(5), c.getString(6), c.getInt(7) == 1, c.getInt(8) == 1, c.getString(9),
                        c.getInt(10), c.getInt(11) == 1, c.getInt(12) == 1, c.getString(13), c.getInt(14) == 1));
            }
        }
        return list;
    }
}
