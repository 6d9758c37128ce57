package com.telvalix.xiazmtimeauto.Bean;

/**
 * One stored festival or solar term of the festival list, keyed by saveID (its name), with its date
 * and time texts and whether the user marked it to be shown.
 */
public class SaveBean {
    Long id;
    String saveID;
    String name;
    String type;
    String detail;
    String date;
    String time;
    boolean isShow;
    boolean isTop;
    String img;
    int sortNum;
    boolean isDone;
    boolean enable;
    String remark;
    boolean isLunar;

    public SaveBean(Long id, String saveID, String name, String type, String detail, String date, String time,
                    boolean isShow, boolean isTop, String img, int sortNum, boolean isDone, boolean enable,
                    String remark, boolean isLunar) {
        this.id = id;
        this.saveID = saveID;
        this.name = name;
        this.type = type;
        this.detail = detail;
        this.date = date;
        this.time = time;
        this.isShow = isShow;
        this.isTop = isTop;
        this.img = img;
        this.sortNum = sortNum;
        this.isDone = isDone;
        this.enable = enable;
        this.remark = remark;
        this.isLunar = isLunar;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean getIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }
}
