/* Stand-in for EasyCalendar (com.sch.calendar): the month shown (month 0-11). */
package com.sch.calendar.entity;

public class Date {
    private final int year;
    private final int month;

    public Date(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public int getYear() { return year; }

    public int getMonth() { return month; }
}
