/*
 * Holds one timer row. The fields are package-visible so AlarmBeanSqlUtil can copy them to and
 * from the database directly.
 */
package com.telvalix.xiazmtimeauto.Bean;

/**
 * One timer: its name, type, picture, target date and time texts (TimeUtils' formats), whether it is
 * still enabled, and the web address it opens. The alarmID identifies it; id is the row number.
 */
public class AlarmBean {
    /**
     * Row key that the database assigns; add never writes it, so it changes each time the row is
     * replaced.
     */
    Long id;
    /**
     * Unique per stored row; AlarmBeanSqlUtil replaces and finds rows by this value.
     */
    String alarmID;
    String alarmName;
    String alarmType;
    String alarmImg;
    /**
     * TimeUtils.getDaoTimeLong reads this together with alarmDate to get the target instant.
     */
    String alarmTime;
    String alarmDate;
    String alarmDetail;
    int soundNum;
    int vibrateNum;
    int ringNum;
    long lastTime;
    String soundPath;
    String remark;
    String moveType;
    String repeat;
    boolean isVibrate;
    /**
     * AlarmUtil checks only enabled timers, and it turns one off once its time has come.
     */
    boolean enable;
    int sortNum;
    int level;
    String week;
    String url;

    /**
     * The parameter order follows the alarm table's column order, which AlarmBeanSqlUtil.search
     * relies on when it reads columns by index.
     */
    public AlarmBean(Long id, String alarmID, String alarmName, String alarmType, String alarmImg, String alarmTime,
                     String alarmDate, String alarmDetail, int soundNum, int vibrateNum, int ringNum, long lastTime,
                     String soundPath, String remark, String moveType, String repeat, boolean isVibrate, boolean enable,
                     int sortNum, int level, String week, String url) {
        this.id = id;
        this.alarmID = alarmID;
        this.alarmName = alarmName;
        this.alarmType = alarmType;
        this.alarmImg = alarmImg;
        this.alarmTime = alarmTime;
        this.alarmDate = alarmDate;
        this.alarmDetail = alarmDetail;
        this.soundNum = soundNum;
        this.vibrateNum = vibrateNum;
        this.ringNum = ringNum;
        this.lastTime = lastTime;
        this.soundPath = soundPath;
        this.remark = remark;
        this.moveType = moveType;
        this.repeat = repeat;
        this.isVibrate = isVibrate;
        this.enable = enable;
        this.sortNum = sortNum;
        this.level = level;
        this.week = week;
        this.url = url;
    }

    public String getAlarmID() {
        return alarmID;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public String getAlarmImg() {
        return alarmImg;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public String getAlarmDate() {
        return alarmDate;
    }

    public String getMoveType() {
        return moveType;
    }

    /**
     * Changes only this object; the stored row changes when the bean is passed to add again.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getUrl() {
        return url;
    }
}
