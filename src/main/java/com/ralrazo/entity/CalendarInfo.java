/*
 * Plain data for one annotated day, matched by year, 1-12 month and day. The constructor leaves
 * rest at 0 and bottomDesStat null.
 */
package com.ralrazo.entity;

/**
 * 月历上某一天的标注：年、月（1-12）、日和显示在日期下方的说明。
 */
public class CalendarInfo {

    public int year;
    public int month;
    public int day;
    public String des;
    /** 1 休息（勤），2 上班（班），其余不标 */
    public int rest;
    /** 日期格底部三条色带的开关，1 为显示 */
    public int[] bottomDesStat;

    public CalendarInfo(int year, int month, int day, String des) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.des = des;
    }
}
