/*
 * Keeps the app-wide download queue: downloadingList holds waiting, running and paused records,
 * downloadedList the finished ones, and both are rebuilt whenever DataSet hands out a different
 * list. Most public calls change a status, then call startWaitDownload, save through DataSet and
 * notify observers. startWaitDownload runs at most MAX_DOWNLOADING background threads; each one
 * streams a file over HTTP and posts its result back through mainHandler. A thread stops once its
 * wrapper's worker field no longer points at it, so pausing or deleting only clears that field.
 */
package com.pelterix.nbe.ui.curriculum.ccsdk.download;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.pelterix.nbe.ui.curriculum.ccsdk.MultiUtils;
import com.pelterix.nbe.ui.curriculum.ccsdk.data.DataSet;
import com.pelterix.nbe.ui.curriculum.ccsdk.data.DownloadInfo;
import com.pelterix.nbe.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 下载控制: the queue of lesson downloads (downloadingList) and the finished ones (downloadedList).
 * One download runs at a time over HTTP into &lt;external storage&gt;/.ZxDownloadFk/title+format; the others wait.
 * Status: 100 等待中, 200 下载中, 300 已暂停, 400 已完成. The lists are changed on the main thread only;
 * observers are told after every change (they post to their own UI thread).
 */
public class DownloadController {
    private static final String TAG = "DownloadController";
    public static final int WAIT = 100;
    public static final int DOWNLOADING = 200;
    public static final int PAUSE = 300;
    public static final int FINISH = 400;
    /**
     * With 1, a waiting item starts only after the running download finishes, fails, is paused or
     * is deleted.
     */
    private static final int MAX_DOWNLOADING = 1;

    public static final List<DownloadWrapper> downloadingList = new ArrayList<>();
    public static final List<DownloadWrapper> downloadedList = new ArrayList<>();
    /**
     * Copy-on-write, so an observer can detach inside update() without breaking the loop in
     * notifyUpdate.
     */
    private static final List<Observer> observers = new CopyOnWriteArrayList<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static String verificationCode = "";
    // DataSet's list the queues were built from; a new one means a new application instance
    private static List<DownloadInfo> loadedFrom;

    public interface Observer {
        void update();
    }

    public static void init(String code) {
        verificationCode = code != null ? code : "";
        ensureLoaded();
    }

    /**
     * Rebuilds both lists from DataSet's records and restarts waiting downloads; every public
     * entry point except detach, notifyUpdate and resumeDownLoad calls it first.
     */
    private static void ensureLoaded() {
        List<DownloadInfo> infos = DataSet.getDownloadInfos();
        // Reference comparison: DataSet returns the same list object until it reloads, so most
        // calls return here.
        if (infos == loadedFrom) {
            return;
        }
        loadedFrom = infos;
        // Clearing worker before dropping the old wrappers makes their threads stop at the next
        // read and skip finish.
        for (DownloadWrapper w : downloadingList) {
            w.worker = null;
        }
        downloadingList.clear();
        downloadedList.clear();
        for (DownloadInfo info : infos) {
            if (info.getStatus() == FINISH) {
                downloadedList.add(new DownloadWrapper(info));
            } else {
                // 上次进程退出时正在下载的，重新排队
                if (info.getStatus() == DOWNLOADING) {
                    info.setStatus(WAIT);
                }
                downloadingList.add(new DownloadWrapper(info));
            }
        }
        startWaitDownload();
    }

    /**
     * 下载文件位置
     */
    public static File getFile(DownloadInfo info) {
        // E.g. title Intro and format .mp4 give .ZxDownloadFk/Intro.mp4 under external storage.
        return new File(Environment.getExternalStorageDirectory() + "/.ZxDownloadFk", info.getTitle() + info.getFormat());
    }

    /**
     * 加入下载队列. false when the lesson (vid) is already queued or downloaded.
     */
    public static boolean insertDownload(DownloadInfo info) {
        ensureLoaded();
        // Matched by vid across both lists, so a finished lesson is not queued again while its
        // record exists.
        if (findByVid(info.getVideoId()) != null) {
            return false;
        }
        DataSet.addDownloadInfo(info);
        downloadingList.add(new DownloadWrapper(info));
        startWaitDownload();
        notifyUpdate();
        return true;
    }

    /**
     * The queued or finished download of a vid, or null
     */
    public static DownloadWrapper findByVid(String vid) {
        ensureLoaded();
        for (DownloadWrapper w : downloadedList) {
            if (w.getDownloadInfo().getVideoId().equals(vid)) return w;
        }
        for (DownloadWrapper w : downloadingList) {
            if (w.getDownloadInfo().getVideoId().equals(vid)) return w;
        }
        return null;
    }

    public static void attach(Observer o) {
        ensureLoaded();
        if (!observers.contains(o)) {
            observers.add(o);
        }
    }

    public static void detach(Observer o) {
        observers.remove(o);
    }

    public static void notifyUpdate() {
        for (Observer o : observers) {
            o.update();
        }
    }

    public static int getDownloadingCount() {
        return count(DOWNLOADING, DOWNLOADING);
    }

    public static int getPauseAndWaitCount() {
        return count(WAIT, PAUSE);
    }

    private static int count(int s1, int s2) {
        ensureLoaded();
        int n = 0;
        for (DownloadWrapper w : downloadingList) {
            if (w.getStatus() == s1 || w.getStatus() == s2) n++;
        }
        return n;
    }

    /**
     * 点击条目: 下载中/等待中 -> 暂停, 已暂停 -> 等待(开始)
     */
    public static void parseItemClick(int position) {
        ensureLoaded();
        if (position < 0 || position >= downloadingList.size()) return;
        DownloadWrapper w = downloadingList.get(position);
        // A paused item only goes back to waiting; startWaitDownload decides whether it starts now
        // or after the running one.
        if (w.getStatus() == PAUSE) {
            w.getDownloadInfo().setStatus(WAIT);
        } else if (w.getStatus() == WAIT || w.getStatus() == DOWNLOADING) {
            // Pausing clears the worker and frees the slot, so the call below can start the next
            // waiting item.
            pause(w);
        }
        startWaitDownload();
        DataSet.saveDownloadData();
        notifyUpdate();
    }

    /**
     * Acts on item i only: if paused, it is set waiting and started when a slot is free; observers
     * are not notified here.
     */
    public static void startAllDownload(int i) {
        ensureLoaded();
        if (i < 0 || i >= downloadingList.size()) return;
        DownloadWrapper w = downloadingList.get(i);
        if (w.getStatus() == PAUSE) {
            w.getDownloadInfo().setStatus(WAIT);
        }
        startWaitDownload();
        DataSet.saveDownloadData();
    }

    public static void pauseAllDownload(int i) {
        ensureLoaded();
        if (i < 0 || i >= downloadingList.size()) return;
        DownloadWrapper w = downloadingList.get(i);
        if (w.getStatus() == WAIT || w.getStatus() == DOWNLOADING) {
            pause(w);
        }
        DataSet.saveDownloadData();
    }

    /**
     * 继续下载 (after "继续下载" on mobile data): every paused download waits again
     */
    public static void resumeDownLoad() {
        for (int i = 0; i < downloadingList.size(); i++) {
            startAllDownload(i);
        }
        notifyUpdate();
    }

    public static void deleteDownloadingInfo(int position) {
        ensureLoaded();
        if (position < 0 || position >= downloadingList.size()) return;
        // Clearing worker stops the thread; its finally block then finds the wrapper in neither
        // list and deletes the partial file.
        DownloadWrapper w = downloadingList.remove(position);
        w.worker = null;
        DataSet.removeDownloadInfo(w.getDownloadInfo());
        startWaitDownload();
        notifyUpdate();
    }

    public static void deleteDownloadedInfo(int position) {
        ensureLoaded();
        if (position < 0 || position >= downloadedList.size()) return;
        DownloadWrapper w = downloadedList.remove(position);
        DataSet.removeDownloadInfo(w.getDownloadInfo());
        notifyUpdate();
    }

    private static void pause(DownloadWrapper w) {
        w.worker = null;
        w.getDownloadInfo().setStatus(PAUSE);
    }

    /**
     * Counts running items, then starts waiting ones in list order until the limit. Example:
     * statuses 300, 100, 100 with none running start the first 100, then the loop returns.
     */
    private static void startWaitDownload() {
        int running = 0;
        for (DownloadWrapper w : downloadingList) {
            if (w.getStatus() == DOWNLOADING) running++;
        }
        for (DownloadWrapper w : downloadingList) {
            if (running >= MAX_DOWNLOADING) return;
            if (w.getStatus() == WAIT) {
                start(w);
                running++;
            }
        }
    }

    private static void start(final DownloadWrapper w) {
        w.getDownloadInfo().setStatus(DOWNLOADING);
        Thread t = new Thread(() -> download(w), "download-" + w.getDownloadInfo().getVideoId());
        w.worker = t;
        t.start();
    }

    /**
     * Runs on the download thread; stops as soon as the wrapper is paused or deleted (worker changed).
     */
    private static void download(final DownloadWrapper w) {
        // Captured once so that every later check, including those posted to the main thread, asks
        // whether this thread is still the current worker.
        final Thread me = Thread.currentThread();
        DownloadInfo info = w.getDownloadInfo();
        File file = getFile(info);
        HttpURLConnection c = null;
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            // An existing file is taken as a partial download and resumed from its length.
            long from = file.exists() ? file.length() : 0;
            c = (HttpURLConnection) new URL(MultiUtils.getVideoUrl(info.getVideoId(), info.getFormat())).openConnection();
            c.setRequestProperty("X-Verification-Code", verificationCode);
            if (from > 0) {
                c.setRequestProperty("Range", "bytes=" + from + "-");
            }
            int code = c.getResponseCode();
            // 416 on a range request means nothing lies past the file's length, so the local file
            // counts as complete.
            if (code == 416 && from > 0) {// 文件已下载完整
                info.setStart(from);
                if (info.getEnd() <= 0) {
                    info.setEnd(from);
                }
                mainHandler.post(() -> finish(w, me));
                return;
            }
            // A 200 reply carries the whole file, so writing restarts at byte 0 and the file is
            // overwritten.
            if (code != 206) {
                from = 0;// 服务器不支持断点续传，从头下载
                if (code != 200) throw new java.io.IOException("HTTP " + code);
            }
            // The content length is what remains, so the total is from plus length, e.g. 4000000 +
            // 6000000 = 10000000; an unknown length (-1) keeps the old end.
            long length = c.getContentLength();
            if (length > 0) {
                info.setEnd(from + length);
            }
            info.setStart(from);
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file, from > 0)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    // Checked before each write; a paused download keeps its partial file for a
                    // later resume.
                    if (w.worker != me) {
                        return;
                    }
                    out.write(buf, 0, n);
                    info.setStart(info.getStart() + n);
                }
            }
            if (info.getEnd() <= 0) {
                info.setEnd(info.getStart());
            }
            mainHandler.post(() -> finish(w, me));
        } catch (Exception e) {
            LogUtil.e(TAG, "download failed " + info.getVideoId() + " " + e);
            // A failure pauses the item until the user resumes it; a thread whose worker was
            // replaced changes nothing.
            mainHandler.post(() -> {
                if (w.worker == me) {
                    pause(w);
                    DataSet.saveDownloadData();
                    startWaitDownload();
                    notifyUpdate();
                }
            });
        } finally {
            if (c != null) c.disconnect();
            // Runs on the main thread for the list check; a paused wrapper is still in
            // downloadingList, so only a deleted one loses its file.
            mainHandler.post(() -> {
                if (w.worker != me && !downloadingList.contains(w) && !downloadedList.contains(w)) {
                    file.delete();// 下载中被删除
                }
            });
        }
    }

    private static void finish(DownloadWrapper w, Thread worker) {
        // Drops results from a thread that was paused or replaced, and from a wrapper deleted in
        // the meantime.
        if (w.worker != worker || !downloadingList.contains(w)) {
            return;
        }
        w.worker = null;
        w.getDownloadInfo().setStatus(FINISH);
        downloadingList.remove(w);
        downloadedList.add(w);
        DataSet.saveDownloadData();
        startWaitDownload();
        notifyUpdate();
    }
}
