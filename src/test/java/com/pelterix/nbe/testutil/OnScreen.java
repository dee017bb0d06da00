package com.pelterix.nbe.testutil;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import static org.junit.Assert.assertTrue;

/** Whether a view shows on a 1080x1920 screen, laid out through its activity's own decor view. */
public final class OnScreen {

    private OnScreen() {
    }

    /**
     * Lays the activity's decor view out at 1080x1920 and draws it once; the view, clipped by each parent up to the decor
     * view, must then keep a non-empty part, and it and every parent must be visible.
     */
    public static void assertShown(Activity a, View v) {
        View decor = a.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        // a frame: drawing lets scrolling parents (a pager moving to a page) take their scroll position
        decor.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        Rect shown = new Rect(0, 0, v.getWidth(), v.getHeight());
        boolean visible = v.getVisibility() == View.VISIBLE;
        for (View child = v; visible && child != decor; child = (View) child.getParent()) {
            View parent = (View) child.getParent();
            shown.offset(child.getLeft() - parent.getScrollX(), child.getTop() - parent.getScrollY());
            visible = parent.getVisibility() == View.VISIBLE && shown.intersect(0, 0, parent.getWidth(), parent.getHeight());
        }
        assertTrue(v.getResources().getResourceEntryName(v.getId()) + " is not on screen: " + shown, visible && !shown.isEmpty());
    }
}
