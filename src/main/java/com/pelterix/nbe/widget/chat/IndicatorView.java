/*
 * Draws a horizontal row of equal dots, one per page, centred in the view, with the dot at the
 * current index in a darker grey. setIndicatorCount sets the number of dots and moves the
 * selection back to the first dot, while setCurrentIndicator only moves the selection; both
 * invalidate so onDraw repaints. onMeasure and onDraw use the same width formula, so the wanted
 * size fits the dots exactly.
 */
package com.pelterix.nbe.widget.chat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 表情分页指示器: one dot per page, the current page's dot darker.
 */
public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private int count;
    private int current;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Radius and gap are dp converted to px: at density 2 a dot is 12 px across and
        // neighbouring dots are 16 px apart edge to edge.
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 8 * density;
    }

    /** 设置页数 */
    public void setIndicatorCount(int count) {
        this.count = count;
        this.current = 0;
        invalidate();
    }

    /** 选中第几页 */
    public void setCurrentIndicator(int position) {
        this.current = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is count diameters plus count-1 gaps; 5 dots at density 2 give 5*12 + 4*16 = 124
        // px plus padding, and 0 dots give only the padding because max keeps the gap term from
        // going negative.
        int w = (int) (count * radius * 2 + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int h = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = count * radius * 2 + Math.max(0, count - 1) * gap;
        // The row is centred by starting half the leftover width in, then moving one radius to
        // reach the first dot's centre.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.parseColor("#999999") : Color.parseColor("#DDDDDD"));
            canvas.drawCircle(x, y, radius, paint);
            x += radius * 2 + gap;
        }
    }
}
