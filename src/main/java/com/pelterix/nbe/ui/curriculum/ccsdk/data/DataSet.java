package com.pelterix.nbe.ui.curriculum.ccsdk.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import io.objectbox.Box;
import io.objectbox.BoxStore;

/**
 * 下载记录的存储: ObjectBox Box&lt;DownloadInfo&gt;, or a JSON list in SharedPreferences where ObjectBox
 * can't load (see ObjectBox). The records are read once per application and kept in memory;
 * saveDownloadData() writes them all.
 */
public class DataSet {
    private static final String SP_NAME = "download_info_fk";
    private static List<DownloadInfo> downloadInfos;
    // the records belong to one application instance (one process on a device)
    private static Object loadedFor;

    /**
     * 全部下载记录, in the order they were added
     */
    public static synchronized List<DownloadInfo> getDownloadInfos() {
        if (downloadInfos == null || loadedFor != ObjectBox.getContext()) {
            loadedFor = ObjectBox.getContext();
            downloadInfos = new ArrayList<>();
            Box<DownloadInfo> box = box();
            if (box != null) {
                downloadInfos.addAll(box.getAll());
            } else {
                String json = prefs().getString("list", "");
                if (json.length() > 0) {
                    List<DownloadInfo> list = new Gson().fromJson(json, new TypeToken<List<DownloadInfo>>() {
                    }.getType());
                    if (list != null) {
                        downloadInfos.addAll(list);
                    }
                }
            }
        }
        return downloadInfos;
    }

    public static synchronized void addDownloadInfo(DownloadInfo info) {
        getDownloadInfos().add(info);
        saveDownloadData();
    }

    public static synchronized void removeDownloadInfo(DownloadInfo info) {
        getDownloadInfos().remove(info);
        Box<DownloadInfo> box = box();
        if (box != null && info.getId() != 0) {
            box.remove(info.getId());
        }
        saveDownloadData();
    }

    /**
     * 保存下载数据 (MainActivity.onDestroy, and after every change of a record's status)
     */
    public static synchronized void saveDownloadData() {
        if (downloadInfos == null) {
            return;
        }
        Box<DownloadInfo> box = box();
        if (box != null) {
            box.put(downloadInfos);
        } else {
            prefs().edit().putString("list", new Gson().toJson(downloadInfos)).apply();
        }
    }

    private static Box<DownloadInfo> box() {
        BoxStore store = ObjectBox.get();
        return store != null ? store.boxFor(DownloadInfo.class) : null;
    }

    private static SharedPreferences prefs() {
        return ObjectBox.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
