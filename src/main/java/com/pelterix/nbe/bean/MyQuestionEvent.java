/*
 * Carries one boolean, fixed in the constructor since no setter exists.
 */
package com.pelterix.nbe.bean;

public class MyQuestionEvent {
    private boolean isRefresh;

    public MyQuestionEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }
}
