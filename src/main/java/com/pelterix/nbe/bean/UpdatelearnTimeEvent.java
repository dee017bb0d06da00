/*
 * Wraps one boolean set in the constructor and read back by isUpdate; nothing changes it
 * afterwards.
 */
package com.pelterix.nbe.bean;

/**
 * 更新学习时长
 */

public class UpdatelearnTimeEvent {
    /**
     * 是否更新
     */
    private boolean isUpdate;

    public UpdatelearnTimeEvent(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public boolean isUpdate() {
        return isUpdate;
    }
}
