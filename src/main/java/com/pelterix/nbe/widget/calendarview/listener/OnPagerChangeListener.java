package com.pelterix.nbe.widget.calendarview.listener;

/**
 * 月份切换监听：date 为 {年, 月, 日}，日为该月 1 号。
 */
public interface OnPagerChangeListener {
    void onPagerChanged(int[] date);
}
