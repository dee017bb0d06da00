/*
 * Draws a pill-shaped download button whose look follows one of three states. It shows an outlined
 * label, or an outline filled left to right with the percentage as text, or a fully filled pill
 * with a white label. Callers change the state and the progress from outside; the view only
 * redraws. On a click it reports the current state, so the caller decides what the tap means.
 */
package com.pelterix.nbe.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.pelterix.nbe.R;

/**
 * 下载按钮：0 未下载（显示文字），1 下载中（进度条 + 百分比），2 已下载（显示文字，如“查看”）
 */
public class DownLoadButton extends View {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_FINISH = 2;

    public interface OnDownLoadButtonClickListener {
        void onClick(View view, int downloadStatus);
    }

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private CharSequence text = "下载";
    /**
     * One of the three STATE_ constants; any other value draws as the outlined label.
     */
    private int state = STATE_NORMAL;
    /**
     * 0..100; drives both the fill width and the percentage text while downloading.
     */
    private int progress;
    private OnDownLoadButtonClickListener listener;

    public DownLoadButton(Context context) {
        this(context, null);
    }

    public DownLoadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        int mainColor = ContextCompat.getColor(context, R.color.main_color);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(dp(1));
        bgPaint.setColor(mainColor);
        progressPaint.setColor(mainColor);
        textPaint.setColor(mainColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v, state);
                }
            }
        });
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setOnDownLoadButtonClickListener(OnDownLoadButtonClickListener l) {
        this.listener = l;
    }

    /**
     * Leaving the downloading state resets progress to 0, so the next download starts empty unless
     * a progress is set after the state.
     */
    public void setState(int state) {
        this.state = state;
        if (state != STATE_DOWNLOADING) {
            progress = 0;
        }
        invalidate();
    }

    public void setDownLoadProgress(int progress) {
        // Clamps to 0..100; e.g. 120 draws as 100%.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setText(String text) {
        // Null is stored as an empty string so onDraw can call toString() on it.
        this.text = text == null ? "" : text;
        invalidate();
    }

    /**
     * 设置的文字（下载中画的是进度百分比，文字不变）
     */
    public CharSequence getText() {
        return text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defaults to 64 x 28 dp when the parent allows it; exact sizes from the layout take
        // precedence.
        int w = resolveSize((int) dp(64), widthMeasureSpec);
        int h = resolveSize((int) dp(28), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = bgPaint.getStrokeWidth() / 2;
        // Inset by half the stroke width so the outline is not cut off at the view's edges.
        rect.set(half, half, getWidth() - half, getHeight() - half);
        // A corner radius of half the height turns the rectangle into a pill.
        float radius = rect.height() / 2;
        if (state == STATE_DOWNLOADING) {
            canvas.save();
            // Clips the filled shape to the progress fraction of the width while keeping its
            // rounded left end; e.g. 40% of a 200px view fills 0..80px.
            canvas.clipRect(0, 0, getWidth() * progress / 100f, getHeight());
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
            canvas.restore();
        } else if (state == STATE_FINISH) {
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
        // The outline is drawn last so it stays visible over the fill.
        canvas.drawRoundRect(rect, radius, radius, bgPaint);
        // White text stands out on the full fill; in every other state the text uses the same main
        // colour as the outline.
        textPaint.setColor(state == STATE_FINISH ? 0xFFFFFFFF : progressPaint.getColor());
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifts the baseline so the text's vertical centre sits at the view's middle, since
        // ascent is negative and descent is positive.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2;
        canvas.drawText(state == STATE_DOWNLOADING ? progress + "%" : text.toString(), getWidth() / 2f, baseline, textPaint);
    }
}
