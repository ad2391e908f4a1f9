/*
 * Holds a date string and a week-day label as two independent string fields. It does not implement
 * Serializable.
 */
package com.green.bean;

public class DateInfo {


    // 日期
    private String Date;


    public String getDate() {
        return Date;
    }

    public void setDate(String value) {
        this.Date = value;
    }

    //周(如:周四）
    private String week;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
