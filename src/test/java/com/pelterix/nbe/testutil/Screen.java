package com.pelterix.nbe.testutil;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a 1080x1920 phone shows of a view: the activity's whole decor view is laid out and drawn, not the view alone.
 */
public final class Screen {

    private Screen() {
    }

    /**
     * The height in pixels of the part of the view that is on screen, clipped by each parent up to the decor view:
     * 0 when it or a parent is hidden, it is off screen or it has no height.
     */
    public static int shownHeight(Activity activity, View view) {
        View decor = activity.getWindow().getDecorView();
        layOut(decor);
        // a frame: drawing lets a pager that moves to a page take its scroll position
        decor.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        Rect shown = new Rect(0, 0, view.getWidth(), view.getHeight());
        for (View child = view; child != decor; child = (View) child.getParent()) {
            View parent = (View) child.getParent();
            shown.offset(child.getLeft() - parent.getScrollX(), child.getTop() - parent.getScrollY());
            if (child.getVisibility() != View.VISIBLE || !shown.intersect(0, 0, parent.getWidth(), parent.getHeight())) {
                return 0;
            }
        }
        return shown.height();
    }

    /** A finger's tap at the centre of the view, dispatched as down and up through the activity's decor view. */
    public static void tap(Activity activity, View view) {
        View decor = activity.getWindow().getDecorView();
        layOut(decor);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Measures and lays out a window's root view as a 1080x1920 screen does. */
    public static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }
}
