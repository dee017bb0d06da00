/*
 * Draws a media seek bar as stacked layers and turns touches into a fraction of its length. Player
 * code feeds in the played position and the buffered percent. While a finger is down, the tracking
 * flag makes the view ignore player updates, so the thumb follows the finger. The listener hears
 * only the final fraction, on lift or cancel. Drawing and touch use the same track, inset by the
 * thumb radius at both ends, so a fraction maps to the same x in both.
 */
package com.pelterix.nbe.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 音视频播放进度条: background, buffered (second) progress, played progress, hotspot marks and a round thumb,
 * in the SeekBarColorConfig colours. Dragging reports the chosen position as a fraction 0..1 when the finger is lifted.
 */
public class HotspotSeekBar extends View {

    public interface OnSeekBarChangeListener {
        void onStartTrackingTouch(HotspotSeekBar seekBar);

        /**
         * @param trackStopPercent 0..1 of the whole length
         */
        void onStopTrackingTouch(HotspotSeekBar seekBar, float trackStopPercent);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fraction of the track, written both by the player and by touch.
     */
    private float progress;// 0..1
    private float secondProgress;// 0..1
    /**
     * Fractions of the track, drawn as given, so a value outside 0..1 lands beyond the bar's ends.
     */
    private final List<Float> hotspots = new ArrayList<>();
    /**
     * True from finger down until lift or cancel; while true, setProgress changes nothing.
     */
    private boolean tracking;
    private OnSeekBarChangeListener listener;

    public HotspotSeekBar(Context context) {
        this(context, null);
    }

    public HotspotSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 播放进度; ignored while the user drags the thumb
     */
    public void setProgress(long current, long max) {
        if (!tracking) {
            // A non-positive max gives 0; e.g. 30000 of 120000 gives 0.25.
            progress = max > 0 ? Math.max(0f, Math.min(1f, (float) current / max)) : 0f;
            invalidate();
        }
    }

    public float getProgress() {
        return progress;
    }

    /**
     * 缓冲进度 0..100
     */
    public void setSecondaryProgress(int percent) {
        // Takes a percentage, not a fraction: 45 gives 0.45 and 150 clamps to 1.0.
        secondProgress = Math.max(0, Math.min(100, percent)) / 100f;
        invalidate();
    }

    /**
     * 热点 (e.g. the favourite position), fractions 0..1
     */
    public void setHotspots(List<Float> positions) {
        hotspots.clear();
        if (positions != null) {
            hotspots.addAll(positions);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default height is 20dp; the width follows the parent's spec.
        int h = (int) (getResources().getDisplayMetrics().density * 20);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float radius = 6 * density;
        // The track starts and ends one thumb radius inside the view, so the thumb stays fully
        // visible at 0 and at 1.
        float left = radius;
        float right = getWidth() - radius;
        float cy = getHeight() / 2f;
        float bar = 2 * density;
        float width = right - left;
        // Layer order matters: background, buffered, played, hotspot dots, then the thumb, each
        // painted over the previous ones.
        paint.setColor(SeekBarColorConfig.BACKGROUND_COLOR);
        canvas.drawRect(left, cy - bar / 2, right, cy + bar / 2, paint);
        paint.setColor(SeekBarColorConfig.SECOND_PROGRESS_COLOR);
        canvas.drawRect(left, cy - bar / 2, left + width * secondProgress, cy + bar / 2, paint);
        paint.setColor(SeekBarColorConfig.PLAY_PROGRESS_COLOR);
        canvas.drawRect(left, cy - bar / 2, left + width * progress, cy + bar / 2, paint);
        paint.setColor(SeekBarColorConfig.HOTSPOT_COLOR);
        for (Float f : hotspots) {
            canvas.drawCircle(left + width * f, cy, bar * 1.5f, paint);
        }
        paint.setColor(SeekBarColorConfig.THUMB_COLOR);
        canvas.drawCircle(left + width * progress, cy, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float radius = 6 * getResources().getDisplayMetrics().density;
        float width = getWidth() - 2 * radius;
        // Uses the same inset as onDraw. E.g. with density 2, a 412px view has radius 12 and a
        // 388px track, so a touch at x = 206 gives 0.5. Touches beyond either end clamp to 0 or 1.
        float p = width > 0 ? Math.max(0f, Math.min(1f, (event.getX() - radius) / width)) : 0f;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = true;
                // Stops a scrolling parent from taking over the drag once it has started.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this);
                progress = p;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                progress = p;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                progress = p;
                invalidate();
                // The listener receives the fraction only here; cancel reports the last touched
                // position just like a lift does.
                if (listener != null) listener.onStopTrackingTouch(this, progress);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
