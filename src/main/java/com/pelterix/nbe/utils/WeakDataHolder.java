/*
 * A process-wide store that passes objects between components by string key while holding them
 * only through weak references. A saved value can therefore be garbage-collected once nothing else
 * refers to it. getData then returns null, the same as for an unknown key, so callers must check
 * for null.
 */
package com.pelterix.nbe.utils;

import com.tencent.bugly.crashreport.CrashReport;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class WeakDataHolder {

    private Map<String, WeakReference<Object>> map = new HashMap<>();

    public static WeakDataHolder getInstance() {
        return WeakDataHolderHoler.INSTANCE;
    }

    /**
     * 存储数据
     *
     * @param data 数据
     */
    public void saveData(String key, Object data) {
        if (map != null) {
            // Saving under an existing key replaces the old reference.
            map.put(key, new WeakReference<Object>(data));
        }
    }


    /**
     * 根据key获取数据
     *
     * @return
     */
    public Object getData(String key) {
        if (map == null)
            return null;
        try {
            WeakReference<Object> weak = map.get(key);
            if (weak != null) {
                return weak.get();
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        return null;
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
        private static WeakDataHolder INSTANCE = new WeakDataHolder();
    }
}
