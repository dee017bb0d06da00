// Stand-in for AndroidAutoSize 1.x (me.jessyan.autosize): rescales the display density so that the
// design width (375 dp) fills the screen width. Only what the app calls.
package me.jessyan.autosize;

import android.app.Activity;

public final class AutoSize {

    private AutoSize() {
    }

    public static void autoConvertDensityOfGlobal(Activity activity) {
        AutoSizeCompat.autoConvertDensityOfGlobal(activity.getResources());
    }
}
