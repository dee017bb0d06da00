/*
 * Callback through which SelectSpeedDialog hands back the chosen playback speed.
 */
package com.pelterix.nbe.ui.curriculum.ccsdk;

/**
 * SelectSpeedDialog 选择倍速的回调
 */
public interface SelectSpeed {
    void selectedSpeed(float speed);
}
