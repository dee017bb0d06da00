/*
 * A title bar inflated from a layout into itself. It has three slots, left, middle and right, each
 * holding at most one view supplied by the caller, plus a bottom line whose visibility can be set.
 */
package com.pelterix.nbe.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.pelterix.nbe.R;

/**
 * 标题栏：左、中、右三个位置与底部分隔线
 */
public class NavigationBar extends RelativeLayout {

    private final FrameLayout mLeft;
    private final FrameLayout mMiddle;
    private final FrameLayout mRight;
    private final View mLine;

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.navigation_bar_view, this, true);
        mLeft = (FrameLayout) findViewById(R.id.fl_navi_left);
        mMiddle = (FrameLayout) findViewById(R.id.fl_navi_mid);
        mRight = (FrameLayout) findViewById(R.id.fl_navi_right);
        mLine = findViewById(R.id.navi_bottom_line_v);
    }

    public void setLeftView(View v) {
        put(mLeft, v);
    }

    public void setMiddleView(View v) {
        put(mMiddle, v);
    }

    public void setRightView(View v) {
        put(mRight, v);
    }

    public void setNavigationLineViewVisibility(int visibility) {
        // Takes View.VISIBLE, View.INVISIBLE or View.GONE.
        mLine.setVisibility(visibility);
    }

    /**
     * Clears the slot first so the new view replaces any old one. A view already attached
     * elsewhere is detached, because a View can have only one parent and addView would throw. The
     * view is added with content width and the slot's full height.
     */
    private static void put(FrameLayout slot, View v) {
        slot.removeAllViews();
        if (v.getParent() != null) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        slot.addView(v, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }
}
