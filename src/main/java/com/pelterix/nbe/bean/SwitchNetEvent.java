package com.pelterix.nbe.bean;

/**
 * Title: SwitchNetEvent
 * <p>
 * Description:  网络切换
 * <p>
 */

public class SwitchNetEvent {
    /**
     * 是否是移动网络
     */
    private boolean isMobileNet;

    /**
     * There is no setter, so the flag is fixed when the event is built.
     */
    public SwitchNetEvent(boolean isMobileNet) {
        this.isMobileNet = isMobileNet;
    }

    public boolean isMobileNet() {
        return isMobileNet;
    }
}
