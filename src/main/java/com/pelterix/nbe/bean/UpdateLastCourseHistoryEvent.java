/*
 * Carries one int, currentPageIndex, set only by the constructor and returned unchanged by
 * getCurrentPageIndex, with no setter.
 */
package com.pelterix.nbe.bean;

/**
 * 更新课程播放history
 */

public class UpdateLastCourseHistoryEvent {
    /**
     * 课程播放的位置
     */
    private int currentPageIndex;

    public UpdateLastCourseHistoryEvent(int currentPageIndex) {
        this.currentPageIndex = currentPageIndex;
    }


    public int getCurrentPageIndex() {
        return currentPageIndex;
    }
}
