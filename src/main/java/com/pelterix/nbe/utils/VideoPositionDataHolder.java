/*
 * Holds a process-wide map from an integer position to a long value, created lazily through a
 * holder class on the first getInstance call. A missing key reads as 0. A lookup error is reported
 * through CrashReport and also reads as 0.
 */
package com.pelterix.nbe.utils;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

public class VideoPositionDataHolder {

    private Map<Integer, Long> map = new HashMap<>();

    public static VideoPositionDataHolder getInstance() {
        return WeakDataHolderHoler.INSTANCE;
    }

    /**
     * 存储数据
     *
     * @param pos  课程详情 pos
     * @param data 数据
     */
    public void saveData(int pos, long data) {
        if (map != null) {
            map.put(pos, data);
        }
    }

    /**
     * 根据key获取数据
     *
     * @return
     */
    public long getData(int pos) {
        if (map == null)
            return 0;
        try {
            Long poi = map.get(pos);
            if (poi != null) {
                return poi;
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        return 0;
    }

    /**
     * clear data
     */
    public void clearData() {
        if (map != null) {
            map.clear();
        }
    }

    private static class WeakDataHolderHoler {
        /**
         * Created when the holder class is first loaded, which happens on the first getInstance
         * call.
         */
        private static VideoPositionDataHolder INSTANCE = new VideoPositionDataHolder();
    }
}
