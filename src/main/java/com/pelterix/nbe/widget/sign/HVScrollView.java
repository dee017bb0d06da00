/*
 * FrameLayout that lets its child keep its own full size by measuring it with no limits, and
 * clamps every scroll offset so the first child always covers the view. Scrolling happens only
 * through scrollTo or scrollBy; the container handles no touch itself.
 */
package com.pelterix.nbe.widget.sign;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 可横向、纵向滚动的容器 (签名画板比屏幕大时滚动查看); 子View按自身大小测量, 不受容器限制。
 * 触摸交给子View(画板), 滚动通过 scrollTo/scrollBy, 超出范围时被限制在内容之内。
 */
public class HVScrollView extends FrameLayout {

    public HVScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        // FrameLayout measures children through measureChildWithMargins, which is routed here, so
        // margins and parent size are ignored and the child may be larger than the container.
        child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec);
    }

    @Override
    public void scrollTo(int x, int y) {
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            // A 1200 px wide child in an 800 px view allows x from 0 to 400; a child narrower than
            // the view gives a negative upper bound, which max turns into 0, so no scrolling.
            x = Math.max(0, Math.min(x, child.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, child.getHeight() - getHeight()));
        }
        super.scrollTo(x, y);
    }
}
