/*
 * Draws a horizontal progress bar. onDraw first fills the whole view with the background colour,
 * then draws a left-aligned rectangle in the progress colour whose width is progress / max of the
 * view width. Both setters clamp their value and call invalidate, so the bar redraws.
 */
package com.pelterix.nbe.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向进度条 (GIF 录制进度): a filled bar over a grey background, progress 0..max.
 */
public class ProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int progress;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        // A floor of 1 keeps the division in onDraw from ever being by zero.
        this.max = Math.max(1, max);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(SeekBarColorConfig.BACKGROUND_COLOR);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(SeekBarColorConfig.PLAY_PROGRESS_COLOR);
        // Example: width 400, progress 25 and max 100 give a fill 100 px wide.
        canvas.drawRect(0, 0, getWidth() * (float) progress / max, getHeight(), paint);
    }
}
