/*
 * Wraps one boolean fixed at construction and exposed through isUpdate, with no setter.
 */
package com.pelterix.nbe.bean;

/**
 * 更新直播状态
 */

public class UpdateLiveStatusEvent {
    private boolean update;

    public UpdateLiveStatusEvent(boolean update) {
        this.update = update;
    }

    public boolean isUpdate() {
        return update;
    }
}
