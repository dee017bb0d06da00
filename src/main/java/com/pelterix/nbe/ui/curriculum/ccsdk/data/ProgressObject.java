/*
 * Holds one int duration, and its setter returns this so calls can be chained.
 */
package com.pelterix.nbe.ui.curriculum.ccsdk.data;

public class ProgressObject {

    int duration;

    public int getDuration() {
        return duration;
    }

    public ProgressObject setDuration(int duration) {
        this.duration = duration;
        return this;
    }
}
