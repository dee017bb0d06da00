/*
 * Reports the total and free bytes of external storage and formats a byte count as text in steps
 * of 1024.
 */
package com.pelterix.nbe.utils;

import android.os.Environment;
import android.os.StatFs;

import java.util.Locale;

/**
 * 存储空间工具：外部存储总空间/可用空间（字节）和可读的大小文字。
 */
public class FileSizeUtil {

    /**
     * 外部存储总空间（字节），未挂载时为 0
     */
    public static long getTotalExternalMemorySize() {
        StatFs stat = externalStat();
        // Block count times block size, both as long. An unmounted or unreadable volume gives 0.
        return stat == null ? 0 : stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    /**
     * 外部存储可用空间（字节），未挂载时为 0
     */
    public static long getAvailableExternalMemorySize() {
        StatFs stat = externalStat();
        return stat == null ? 0 : stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    private static StatFs externalStat() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        try {
            return new StatFs(Environment.getExternalStorageDirectory().getPath());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * 字节数转文字，如 1536 -> "1.50KB"，3221225472 -> "3.00G"；isSpeed 为 true 时加 "/s"。
     */
    public static String formatFileSize(long size, boolean isSpeed) {
        String[] units = {"B", "KB", "M", "G", "T"};
        double value = Math.max(size, 0);
        int unit = 0;
        // The loop stops at T, so very large sizes stay in T, e.g. 2048T.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Whole bytes print without decimals: 1000 gives "1000B", while 1536 gives 1.5 and then
        // "1.50KB".
        String text = unit == 0 ? ((long) value) + units[0] : String.format(Locale.CHINA, "%.2f%s", value, units[unit]);
        return isSpeed ? text + "/s" : text;
    }
}
