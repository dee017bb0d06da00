package com.pelterix.nbe.widget;

/**
 * 音视频播放界面, 显示音视频条进度条色调
 *
 */

public class SeekBarColorConfig {

    // 背景组件颜色
    public static final int BACKGROUND_COLOR = 0xff999999;
    // 已经播放进度颜色
    public static final int PLAY_PROGRESS_COLOR = 0xff197bff;
    // 拖动按钮颜色
    public static final int THUMB_COLOR = 0xff197bff;
    // 已经缓冲好的进度的颜色
    public static final int SECOND_PROGRESS_COLOR = 0xccffffff;

    // 热点进度颜色
    public static final int HOTSPOT_COLOR = 0xffff3030;
}
