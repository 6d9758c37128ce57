package com.telvalix.xiazmtimeauto.Bean;

import android.content.Context;

/**
 * Opens the app's database at start; the app keeps no to-do rows of its own.
 */
public class TodoBeanSqlUtil {
    private static final TodoBeanSqlUtil INSTANCE = new TodoBeanSqlUtil();
    private DbHelper mDbHelper;

    public static TodoBeanSqlUtil getInstance() {
        return INSTANCE;
    }

    public void initDbHelp(Context context) {
        mDbHelper = DbHelper.get(context);
    }
}
