/*
 * Records a voice clip from the microphone while the button is held, then hands the caller the
 * file path and its length in whole seconds on release. onTouchEvent drives the flow: DOWN checks
 * the permission and starts the MediaRecorder, MOVE sets the cancel flag from how far the finger
 * is above the button, UP finishes with that flag, and CANCEL always discards. finishRecording
 * stops and releases the recorder, deletes the file when the clip is cancelled or too short, and
 * otherwise calls the listener. A non-null recorder marks a recording in progress.
 */
package com.pelterix.nbe.widget.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.ToastUtil;

import java.io.File;

/**
 * 按住说话: records while pressed; on release reports the file and its whole seconds. Sliding the
 * finger up out of the button and releasing cancels. Files end in ".mp3" because the chat tells
 * voice from image by the "mp3," in the sent payload (the player reads the AAC content itself).
 */
public class RecordButton extends Button {
    /** 上滑取消的距离 (dp) */
    private static final int CANCEL_DISTANCE_DP = 50;

    private OnFinishedRecordListener finishedListener;
    private MediaRecorder recorder;
    private String audioPath;
    private long startTime;
    private boolean isCancel;

    public interface OnFinishedRecordListener {
        void onFinishedRecord(String audioPath, int time);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("按住 说话");
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener l) {
        this.finishedListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Without permission the event is still consumed but recorder stays null, so the
                // later MOVE does nothing and UP only resets the text.
                if (!hasPermission()) {
                    return true;
                }
                isCancel = false;
                setText("松开 结束");
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (recorder != null) {
                    // Y is measured from the button's top, so a negative value is above it; at
                    // density 3 the limit is -150 px, and sliding back below that clears the
                    // cancel flag again.
                    float limit = -CANCEL_DISTANCE_DP * getResources().getDisplayMetrics().density;
                    isCancel = event.getY() < limit;
                    setText(isCancel ? "松开手指，取消发送" : "松开 结束");
                }
                return true;
            case MotionEvent.ACTION_UP:
                finishRecording(isCancel);
                return true;
            case MotionEvent.ACTION_CANCEL:
                // The gesture was taken away from the button, so the clip is always discarded.
                finishRecording(true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private boolean hasPermission() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Permission can only be requested through an Activity; either way this press does not
        // record and the user is told.
        if (getContext() instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) getContext(), new String[]{Manifest.permission.RECORD_AUDIO}, 0x52);
        }
        ToastUtil.showToast(getContext(), "请允许录音权限");
        return false;
    }

    private void startRecording() {
        File dir = new File(getContext().getCacheDir(), "voice");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The current time in milliseconds names the file, giving each recording its own file
        // under the cache's voice folder.
        audioPath = new File(dir, System.currentTimeMillis() + ".mp3").getAbsolutePath();
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(audioPath);
            recorder.prepare();
            recorder.start();
            // Timing starts only after start succeeds, so setup time is not counted in the length.
            startTime = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            LogUtil.e("录音失败...", e);
            // Releasing sets recorder to null, so the UP that follows a failed start does nothing
            // beyond resetting the text.
            releaseRecorder();
            ToastUtil.showToast(getContext(), "录音失败");
            setText("按住 说话");
        }
    }

    private void finishRecording(boolean cancel) {
        setText("按住 说话");
        if (recorder == null) {
            return;
        }
        // Seconds are truncated: 1.9 s gives 1 and 0.8 s gives 0, which is rejected as too short
        // below.
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // 录音时间过短时stop会抛异常
            cancel = true;
        }
        // The recorder is released on every path before the file is deleted or handed on.
        releaseRecorder();
        // Too-short is only checked for a clip not already cancelled, so a slide-up cancel shows
        // no toast.
        if (!cancel && seconds < 1) {
            ToastUtil.showToast(getContext(), "说话时间太短");
            cancel = true;
        }
        if (cancel) {
            new File(audioPath).delete();
            return;
        }
        if (finishedListener != null) {
            finishedListener.onFinishedRecord(audioPath, seconds);
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
