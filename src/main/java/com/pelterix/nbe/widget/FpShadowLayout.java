/*
 * A FrameLayout that sets its own elevation to 8 pixels so the platform draws a shadow beneath it.
 */
package com.pelterix.nbe.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 带阴影的容器（考试页底部操作区）
 */
public class FpShadowLayout extends FrameLayout {

    public FpShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setElevation(8f);
    }
}
