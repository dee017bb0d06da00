/*
 * Carries one int progress value, set once in the constructor and read through getCurrentProgress.
 */
package com.pelterix.nbe.bean;

public class UpdateApkDownloadEvent {
    private int progress;

    public UpdateApkDownloadEvent(int progress) {
        this.progress = progress;
    }

    public int getCurrentProgress() {
        return progress;
    }
}
