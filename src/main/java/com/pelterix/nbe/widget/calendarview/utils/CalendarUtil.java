/*
 * Converts between the dotted date text used by the calendar and int arrays, and reads today's
 * date from the device clock.
 */
package com.pelterix.nbe.widget.calendarview.utils;

import android.text.TextUtils;

import java.util.Calendar;

/**
 * 日历工具：今天的日期，以及 "yyyy.M.d" / "yyyy.M" 形式的日期文字与数组互转
 * （与 DateUtils.signInTimeToFormatDate 的格式一致）。
 */
public class CalendarUtil {

    /**
     * 本机今天 {年, 月, 日}，月为 1-12
     */
    public static int[] getCurrentDate() {
        Calendar c = Calendar.getInstance();
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * "2023.4.9" -> {2023, 4, 9}，"2023.4" -> {2023, 4}。空文字、非数字、月不在 1-12 或日超出当月时返回 null。
     */
    public static int[] strToArray(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // split takes a regex, so the dot is escaped. Trailing empty parts are dropped, so
        // "2023.4." parses as {2023, 4}, while "2023..4" fails at parseInt and returns null.
        String[] parts = str.trim().split("\\.");
        if (parts.length < 2 || parts.length > 3) {
            return null;
        }
        int[] result = new int[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) {
                result[i] = Integer.parseInt(parts[i].trim());
            }
        } catch (NumberFormatException e) {
            return null;
        }
        if (result[1] < 1 || result[1] > 12) {
            return null;
        }
        // The day limit depends on the month: "2023.2.29" is rejected and "2024.2.29" is accepted.
        // The year itself is not range-checked.
        if (result.length == 3 && (result[2] < 1 || result[2] > SolarUtil.getMonthDays(result[0], result[1]))) {
            return null;
        }
        return result;
    }

    /**
     * {2023, 4, 9} -> "2023.4.9"
     */
    public static String arrayToStr(int year, int month, int day) {
        return year + "." + month + "." + day;
    }
}
