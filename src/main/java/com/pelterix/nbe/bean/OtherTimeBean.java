/*
 * Holds three independent Strings, weekDay, yearWeekDay and week, each null until its setter runs;
 * none is derived from another, so updating one leaves the others unchanged.
 */
package com.pelterix.nbe.bean;

public class OtherTimeBean {
    private String weekDay;
    private String yearWeekDay;
    private String week;

    public String getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }

    public String getYearWeekDay() {
        return yearWeekDay;
    }

    public void setYearWeekDay(String yearWeekDay) {
        this.yearWeekDay = yearWeekDay;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
