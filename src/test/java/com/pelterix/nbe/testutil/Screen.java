package com.pelterix.nbe.testutil;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * What a 1080x1920 phone shows of a view: the activity's whole window is laid out, not the view alone.
 */
public final class Screen {

    private Screen() {
    }

    /** The height in pixels of the part of the view that is on screen: 0 when it is off screen or has no height. */
    public static int shownHeight(Activity activity, View view) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        Rect shown = new Rect();
        return view.isShown() && view.getGlobalVisibleRect(shown) ? shown.height() : 0;
    }
}
