/*
 * Carries one boolean; because the field is public, code may change it after construction, and
 * isUpdate reads the current value.
 */
package com.pelterix.nbe.bean;

/**
 * 更新订单状态
 */

public class UpdateOrderStatusEvent {
    public boolean isUpdate;

    public UpdateOrderStatusEvent(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public boolean isUpdate() {
        return isUpdate;
    }
}
