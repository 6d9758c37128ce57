package com.telvalix.xiazmtimeauto.AddAlarm.DaoCore;

/**
 * A festival or solar term on a day: its name, the date and time texts (TimeUtils' formats) and the
 * lunar date as detail.
 */
public class GetDateBean {
    private final String name;
    private final String date;
    private final String time;
    private final String detail;

    public GetDateBean(String name, String date, String time, String detail) {
        this.name = name;
        this.date = date;
        this.time = time;
        this.detail = detail;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getDetail() {
        return detail;
    }
}
