// Stand-in for the video SDK's MarqueeView (com.bokecc): a plain View that draws its text (the viewer's marquee,
// a watermark over the video) and scrolls it from right to left while it is attached and visible.
package com.bokecc.sdk.mobile.play;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class MarqueeView extends View {
    private static final long FRAME_MS = 40;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence text = "";
    private float offset;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(160, 255, 255, 255));
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    public void setText(CharSequence text) {
        this.text = text == null ? "" : text;
        offset = 0;
        invalidate();
    }

    public CharSequence getText() {
        return text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        int h = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (text.length() == 0) {
            return;
        }
        String s = text.toString();
        float textWidth = paint.measureText(s);
        float span = getWidth() + textWidth;
        float x = getWidth() - ((offset + getWidth()) % span); // starts at the left edge
        float y = getPaddingTop() - paint.getFontMetrics().ascent;
        canvas.drawText(s, x, y, paint);
        if (isShown()) {
            offset += 4;
            postInvalidateDelayed(FRAME_MS);
        }
    }
}
