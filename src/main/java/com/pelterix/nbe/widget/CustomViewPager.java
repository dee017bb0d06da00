/*
 * A ViewPager whose swiping can be turned off, and whose single-argument setCurrentItem always
 * jumps without animation.
 */
package com.pelterix.nbe.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

    private boolean isScroll = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When swiping is off, it returns false, so touches are neither consumed nor intercepted
        // and child views still receive them.
        if (isScroll)
            return super.onTouchEvent(ev);
        else
            return isScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isScroll) {
            return super.onInterceptTouchEvent(ev);
        }
        return isScroll;
    }

    @Override
    public void setCurrentItem(int item) {
        // Forces smoothScroll to false for every single-argument call.
        setCurrentItem(item, false);
    }
}
