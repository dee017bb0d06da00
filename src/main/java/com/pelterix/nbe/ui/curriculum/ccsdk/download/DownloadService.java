package com.pelterix.nbe.ui.curriculum.ccsdk.download;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.pelterix.nbe.ui.curriculum.ccsdk.data.DataSet;

/**
 * 后台下载服务: while it runs, the download lists are refreshed every second (speed, progress) and the
 * records saved. Started by MainActivity and CurriculumOfferlineActivity; MyStrUtils.isServiceWorked looks it
 * up by this exact class name.
 */
public class DownloadService extends Service {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (DownloadController.getDownloadingCount() > 0) {
                DownloadController.notifyUpdate();
                DataSet.saveDownloadData();
            }
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        handler.postDelayed(tick, 1000);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        DataSet.saveDownloadData();
        super.onDestroy();
    }
}
