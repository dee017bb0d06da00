/*
 * Signature pad that paints finger strokes into an offscreen bitmap through mCanvas, while onDraw
 * just copies that bitmap to the screen. init must be called first: it creates the bitmap at the
 * given size, optionally painted with a background image stretched to fit; before that, touches
 * are ignored and measuring falls back to the default. Each touch extends mPath, draws it into the
 * bitmap and grows mStrokeBounds, and markDrawn clears mEmpty and calls the callback once. reset
 * returns to the background, and buildAreaBitmap copies either the whole bitmap or only the part
 * inside mStrokeBounds.
 */
package com.pelterix.nbe.widget.sign;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手写签名画板: 手指轨迹画在一张位图上, 可清除、判断是否为空、导出(可裁剪到笔迹范围)位图
 */
public class PaintView extends View {

    /**
     * 笔迹状态改变回调 (开始书写)
     */
    public interface StepCallback {
        void onOperateStatusChanged();
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /** 所有笔迹的范围, 用于裁剪 */
    private final RectF mStrokeBounds = new RectF();
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private Bitmap mBgBitmap;
    private StepCallback mCallback;
    private boolean mEmpty = true;
    private float mLastX, mLastY;
    private int mWidth, mHeight;

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(8f);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * @param width  画板宽 px
     * @param height 画板高 px
     * @param path   背景图片路径, 空则为空白画板
     */
    public void init(int width, int height, String path) {
        // Sizes are raised to at least 1 px because Bitmap.createBitmap rejects zero or negative
        // sizes.
        mWidth = Math.max(1, width);
        mHeight = Math.max(1, height);
        mBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        mBgBitmap = null;
        if (!TextUtils.isEmpty(path)) {
            Bitmap bg = BitmapFactory.decodeFile(path);
            if (bg != null) {
                // The background is stretched to the board size without keeping its ratio and kept
                // so reset can repaint it.
                mBgBitmap = Bitmap.createScaledBitmap(bg, mWidth, mHeight, true);
                mCanvas.drawBitmap(mBgBitmap, 0, 0, null);
            }
        }
        mEmpty = true;
        mStrokeBounds.setEmpty();
        requestLayout();
        invalidate();
    }

    public void setStepCallback(StepCallback callback) {
        this.mCallback = callback;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mBitmap != null) {
            // The view takes exactly the bitmap size whatever the parent allows, so inside an
            // unconstrained container such as HVScrollView it can be larger than the screen.
            setMeasuredDimension(mWidth, mHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCanvas == null) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops parents such as a scroll container from taking over the gesture while
                // writing.
                getParent().requestDisallowInterceptTouchEvent(true);
                mPath.reset();
                mPath.moveTo(x, y);
                mLastX = x;
                mLastY = y;
                addBounds(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Curving to the midpoint of the last and new points smooths the line: last (0,0)
                // and new (10,4) add a curve controlled at (0,0) ending at (5,2); the whole stroke
                // so far is drawn into the bitmap again on each move.
                mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                mCanvas.drawPath(mPath, mPaint);
                mLastX = x;
                mLastY = y;
                addBounds(x, y);
                markDrawn();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPath.lineTo(x, y);
                mCanvas.drawPath(mPath, mPaint);
                // 单击也留下一个点
                mCanvas.drawPoint(x, y, mPaint);
                addBounds(x, y);
                // Marking on UP as well means a tap alone counts as writing.
                markDrawn();
                mPath.reset();
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void addBounds(float x, float y) {
        // Each point is padded by the whole stroke width: (100,50) with width 8 gives the box
        // 92..108 by 42..58, enough to keep round caps inside the crop.
        float r = mPaint.getStrokeWidth();
        // After setEmpty the rect is 0,0,0,0, so the first point must set it; a union would
        // stretch the bounds to the origin.
        if (mStrokeBounds.isEmpty()) {
            mStrokeBounds.set(x - r, y - r, x + r, y + r);
        } else {
            mStrokeBounds.union(x - r, y - r, x + r, y + r);
        }
    }

    private void markDrawn() {
        // The callback fires only on the change from empty to drawn, and again only after init or
        // reset sets mEmpty back.
        if (mEmpty) {
            mEmpty = false;
            if (mCallback != null) mCallback.onOperateStatusChanged();
        }
    }

    /**
     * 是否还没有书写
     */
    public boolean isEmpty() {
        return mEmpty;
    }

    /**
     * 清除笔迹
     */
    public void reset() {
        if (mCanvas == null) return;
        // CLEAR erases every pixel to transparent before the background, if any, is repainted, so
        // all strokes are gone.
        mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        if (mBgBitmap != null) mCanvas.drawBitmap(mBgBitmap, 0, 0, null);
        mEmpty = true;
        mStrokeBounds.setEmpty();
        invalidate();
    }

    /**
     * 导出签名位图
     *
     * @param isCrop true 时只保留笔迹范围
     */
    public Bitmap buildAreaBitmap(boolean isCrop) {
        if (mBitmap == null) return null;
        if (!isCrop || mStrokeBounds.isEmpty()) {
            // A copy is returned so later strokes or a reset do not change the caller's bitmap.
            return mBitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        // Bounds are clamped to the bitmap, left and top rounded down and right and bottom rounded
        // up: 92.5..108.3 becomes 92..109.
        int left = Math.max(0, (int) mStrokeBounds.left);
        int top = Math.max(0, (int) mStrokeBounds.top);
        int right = Math.min(mWidth, (int) Math.ceil(mStrokeBounds.right));
        int bottom = Math.min(mHeight, (int) Math.ceil(mStrokeBounds.bottom));
        // Bounds lying wholly outside the bitmap leave no area, and null is returned.
        if (right <= left || bottom <= top) return null;
        return Bitmap.createBitmap(mBitmap, left, top, right - left, bottom - top);
    }
}
