/*
 * Walks the calendar day by day from today with the lunar calendar library. It picks out solar
 * festivals, lunar festivals or solar terms, and returns one entry for each name found.
 */
package com.telvalix.xiazmtimeauto.AddAlarm.DaoCore;

import android.content.Context;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The festivals and solar terms that fall from today through the next given number of days.
 */
public class DateSDKDelay {
    private static final int NEW_DAY = 0, OLD_DAY = 1, DAY_24 = 2;
    private final int mDays;

    private DateSDKDelay(int days) {
        mDays = days;
    }

    /**
     * The context is not used, and each call gives a new instance.
     */
    public static DateSDKDelay getInstance(Context context, int days) {
        return new DateSDKDelay(days);
    }

    /** Solar-calendar festivals. */
    public List<GetDateBean> getNewDayList() {
        return collect(NEW_DAY);
    }

    /** Lunar festivals. */
    public List<GetDateBean> getOldeDayList() {
        return collect(OLD_DAY);
    }

    /** The 24 solar terms. */
    public List<GetDateBean> getDay24List() {
        return collect(DAY_24);
    }

    private List<GetDateBean> collect(int kind) {
        List<GetDateBean> list = new ArrayList<>();
        Solar solar = Solar.fromDate(new Date());
        // With days of 0 or less the loop never runs and the list is empty; days 3 covers today
        // and the next two days.
        for (int i = 0; i < mDays; i++, solar = solar.next(1)) {
            Lunar lunar = solar.getLunar();
            List<String> names;
            if (kind == NEW_DAY) {
                names = solar.getFestivals();
            } else if (kind == OLD_DAY) {
                names = lunar.getFestivals();
            } else {
                // getJieQi returns an empty text on days without a solar term, so those days add
                // nothing.
                names = lunar.getJieQi().isEmpty() ? Collections.<String>emptyList() : Collections.singletonList(lunar.getJieQi());
            }
            // Month and day always get two digits, so month 3 becomes 03, matching TimeUtils' date
            // pattern.
            String date = String.format(Locale.CHINA, "%d年%02d月%02d日", solar.getYear(), solar.getMonth(), solar.getDay());
            for (String name : names) {
                // The time is midnight in TimeUtils' time format; a day with two festivals gives
                // two entries with the same date.
                list.add(new GetDateBean(name, date, "0时00分00秒", "农历" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese()));
            }
        }
        return list;
    }
}
