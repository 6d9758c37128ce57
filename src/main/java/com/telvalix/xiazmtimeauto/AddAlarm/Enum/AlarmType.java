package com.telvalix.xiazmtimeauto.AddAlarm.Enum;

import com.telvalix.xiazmtimeauto.AddAlarm.AddActivity_Dao;
import com.telvalix.xiazmtimeauto.AddAlarm.FestListActivity;
import com.telvalix.xiazmtimeauto.R;

/**
 * The kinds of timer, each with its default picture and the screen that edits it. Dao is the timer
 * that opens a page; NewDay, OldDay and Day24 are the festival list's solar festivals, lunar
 * festivals and solar terms.
 */
public enum AlarmType {
    Dao(R.drawable.alarm_dao, AddActivity_Dao.class),
    NewDay(R.drawable.alarm_dao, FestListActivity.class),
    OldDay(R.drawable.alarm_dao, FestListActivity.class),
    Day24(R.drawable.alarm_dao, FestListActivity.class);

    private final int img;
    private final Class<?> cls;

    AlarmType(int img, Class<?> cls) {
        this.img = img;
        this.cls = cls;
    }

    public int getImg() {
        return img;
    }

    public Class<?> getCls() {
        return cls;
    }
}
