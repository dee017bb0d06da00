/*
 * Formats timestamps and durations as text in the China locale. Each call builds its own
 * SimpleDateFormat, so no formatter state is shared between threads.
 */
package com.pelterix.nbe.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化工具：毫秒时间戳转文本，秒数转时长。
 */
public class DateUtils {

    public static String formatDate(long time) {
        return formatDate(time, "yyyy-MM-dd HH:mm");
    }

    public static String formatDate(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * 签到日历使用的日期格式，与 CalendarUtil.strToArray 解析的格式一致
     */
    public static String signInTimeToFormatDate(long time) {
        return formatDate(time, "yyyy.M.d");
    }

    /**
     * 秒数转 mm:ss，满一小时为 HH:mm:ss
     */
    public static String formatTimeS(long seconds) {
        // Minutes are counted within the hour. For 3725 s this gives h=1, m=2, s=5, printed
        // 01:02:05; 125 s prints 02:05.
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /**
     * 秒数转小时数（保留一位小数）
     */
    public static String secondToTime(int seconds) {
        // Float division keeps the fraction, so 5400 s gives 1.5.
        return String.format(Locale.CHINA, "%.1f", seconds / 3600f);
    }
}
