/*
 * Holds one day as year, month and day, plus an optional mark text and color. It turns the day
 * into a sortable key string and a weekday index.
 */
package com.garsalix.common.view.calendar;

/**
 * 日历中的一天, scheme 为这一天的标记
 */
public class Calendar {

    private int year;
    private int month;
    private int day;
    /**
     * Null means the day has no mark.
     */
    private String scheme;
    private int schemeColor;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    /**
     * 星期, 0 为周日
     */
    int getWeek() {
        java.util.Calendar date = java.util.Calendar.getInstance();
        // java.util.Calendar months start at 0 and its DAY_OF_WEEK starts at 1 for Sunday, hence
        // the two subtractions.
        date.set(year, month - 1, day);
        return date.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * 日期的 key, 如 20200305, 标记表以它查找
     */
    @Override
    public String toString() {
        // Months and days below 10 get a leading zero, so 2021, 11, 7 becomes "20211107".
        return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }
}
