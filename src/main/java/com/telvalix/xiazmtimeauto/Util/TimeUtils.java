package com.telvalix.xiazmtimeauto.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.UUID;

/**
 * The date and time texts of an alarm, as AddActivity_Dao's pickers write them: the date
 * "yyyy年MM月dd日" and the time "H时mm分ss秒". The target instant and the countdown come from them.
 */
public class TimeUtils {
    private static final String DATE = "yyyy年MM月dd日";
    private static final String TIME = "H时mm分ss秒";

    public static String getAlarmDateNow() {
        return format(DATE, System.currentTimeMillis());
    }

    public static String getAlarmTimeNow() {
        return format(TIME, System.currentTimeMillis());
    }

    /**
     * The time text of now plus the given minutes.
     */
    public static String getAlarmTimeDelay(int minutes) {
        return format(TIME, System.currentTimeMillis() + minutes * 60000L);
    }

    public static String getWeek() {
        return format("EEEE", System.currentTimeMillis());
    }

    public static String createID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * The target instant in milliseconds, the sort key of the lists; 0 when the texts can't be read.
     */
    public static long getDaoTimeLong(String date, String time) {
        try {
            return new SimpleDateFormat(DATE + TIME, Locale.CHINA).parse(date + time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The countdown to the target: days, hours, minutes and seconds left, or that the time has come.
     */
    public static String getDaoTimeString(String date, String time) {
        long seconds = (getDaoTimeLong(date, time) - System.currentTimeMillis() + 999) / 1000;
        if (seconds <= 0) {
            return "时间已到";
        }
        return String.format(Locale.CHINA, "剩余%d天%02d时%02d分%02d秒",
                seconds / 86400, seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(time);
    }
}
