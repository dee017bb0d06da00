/*
 * An ImageSpan that draws its drawable aligned to the bottom, the baseline or the font center. It
 * also reports line metrics that center the text line on the image. draw positions the image per
 * alignment, and getSize widens the line's ascent and descent around the drawable's vertical
 * middle.
 */
package com.pelterix.nbe.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CustomImageSpan extends ImageSpan {
    /**
     * An extra alignment next to ImageSpan's bottom (0) and baseline (1); callers select it by
     * passing 2 as verticalAlignment.
     */
    private final static int ALIGN_FONTCENTER = 2;

    public CustomImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    public CustomImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public CustomImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        // save/restore keeps the translation from affecting later drawing on the canvas.
        canvas.save();

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int transY = bottom - b.getBounds().bottom;  // align bottom to bottom
        if (mVerticalAlignment == ALIGN_BASELINE) {
            // Lifting by descent puts the image bottom on the text baseline.
            transY -= fm.descent;
        } else if (mVerticalAlignment == ALIGN_FONTCENTER) {
            // Example: y=100, ascent=-30, descent=8 gives a text middle of 89; a drawable 40 tall
            // is shifted to 69, spanning 69..109 around 89.
            transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;        //居中对齐
        }
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        // fm is null when only the width is requested.
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            int centerY = drHeight / 2;//居中需要使用的参数
            int fontCenterY = fontHeight / 4;//居中需要使用的参数
            int halfY = centerY - fontCenterY;//居中需要使用的参数，相当于descent
            // Example: font top-to-bottom 40 gives fontCenterY 10; a drawable 60 tall gives
            // centerY 30, so ascent is -40 and descent 20, a line exactly as tall as the image.
            fm.ascent = -(centerY + fontCenterY);
            fm.top = fm.ascent;
            //当为居中对齐时使用这个值 descent 决定了最终大小（text size）
            fm.bottom = halfY;
            fm.descent = halfY;
        }
        // The width is taken as the right edge of the drawable bounds.
        return rect.right;
    }
}
