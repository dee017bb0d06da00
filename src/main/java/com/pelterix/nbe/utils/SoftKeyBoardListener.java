/*
 * Detects the soft keyboard appearing or disappearing by watching the activity window's visible
 * height on every global layout pass. The constructor registers the layout callback, which keeps
 * the last visible height as a baseline and reports a shrink or growth of more than 200 pixels to
 * the listener attached by setListener. The first callback only records the baseline, and nothing
 * is reported while no listener is set.
 */
package com.pelterix.nbe.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

public class SoftKeyBoardListener {

    private View rootView;
    /**
     * Baseline visible height in pixels; 0 means no layout pass has been seen yet.
     */
    int rootViewVisibleHeight;//纪录根视图的显示高度
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public SoftKeyBoardListener(Activity activity) {
        //获取activity的根视图
        rootView = activity.getWindow().getDecorView();

        //监听视图树中全局布局发生改变或者视图树中的某个视图的可视状态发生改变
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                () -> {

                    //获取当前根视图在屏幕上显示的大小
                    Rect r = new Rect();
                    // Fills r with the part of the window left visible once system decorations,
                    // such as the keyboard, are taken out.
                    rootView.getWindowVisibleDisplayFrame(r);

                    int visibleHeight = r.height();
                    //第一次回调时记录初始高度
                    if (rootViewVisibleHeight == 0) {
                        rootViewVisibleHeight = visibleHeight;
                        return;
                    }

                    //根视图显示高度没有变化
                    if (rootViewVisibleHeight == visibleHeight) {
                        return;
                    }

                    //根视图显示高度变小，可以推断为键盘显示
                    if (rootViewVisibleHeight - visibleHeight > 200) {
                        if (onSoftKeyBoardChangeListener != null)
                            onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                        rootViewVisibleHeight = visibleHeight;
                        return;
                    }
                    //根视图显示高度变大，可以推断为键盘隐藏
                    if (visibleHeight - rootViewVisibleHeight > 200) {
                        if (onSoftKeyBoardChangeListener != null)
                            onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                        rootViewVisibleHeight = visibleHeight;
                        return;
                    }
                });
    }

    /**
     * 设置软件盘监听事件
     *
     * @param listener 监听器
     */
    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        onSoftKeyBoardChangeListener = listener;
    }

    /**
     * 可以传入OnSoftKeyBoardChangeListener
     *
     * @param act 当前activity
     */
    public static void setListener(Activity act, OnSoftKeyBoardChangeListener listener) {
        // The listener is attached after construction, so no callback can reach it before this
        // call returns.
        new SoftKeyBoardListener(act).setOnSoftKeyBoardChangeListener(listener);
    }

    public interface OnSoftKeyBoardChangeListener {

        /**
         * 键盘隐藏
         *
         * @param height 高度变化
         */
        void keyBoardHide(int height);

        /**
         * 键盘显示
         *
         * @param height 高度
         */
        void keyBoardShow(int height);
    }
}
