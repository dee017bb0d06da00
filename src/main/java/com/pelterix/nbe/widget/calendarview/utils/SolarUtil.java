/*
 * Gregorian calendar helpers that give a month's length and the weekday of its first day, used for
 * date checks and to lay out month pages.
 */
package com.pelterix.nbe.widget.calendarview.utils;

/**
 * 公历工具
 */
public class SolarUtil {

    /**
     * 某年某月的天数，month 为 1-12。例如 2024 年 2 月为 29，2023 年 2 月为 28，1900 年 2 月为 28。
     */
    public static int getMonthDays(int year, int month) {
        switch (month) {
            case 2:
                boolean leap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
                return leap ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 31;
        }
    }

    /**
     * 某年某月 1 号是星期几，0 为星期日
     */
    public static int getFirstWeekOfMonth(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        // clear() drops the current time and all fields, so set() yields midnight on the 1st.
        // DAY_OF_WEEK is 1 for Sunday, hence the -1.
        c.clear();
        c.set(year, month - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }
}
