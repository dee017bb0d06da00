// Stand-in for AndroidAutoSize 1.x (me.jessyan.autosize): density rescaling on a Resources object.
// The design size is 375 dp wide; only what the app calls.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {

    private static final float DESIGN_WIDTH_DP = 375;

    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfGlobal(Resources resources) {
        autoConvertDensity(resources, DESIGN_WIDTH_DP, true);
    }

    /** density = screen side (px) / design side (dp); the font scale is kept. */
    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        DisplayMetrics dm = resources.getDisplayMetrics();
        int side = isBaseOnWidth ? dm.widthPixels : dm.heightPixels;
        if (side <= 0 || sizeInDp <= 0) {
            return;
        }
        float fontRatio = dm.scaledDensity / dm.density;
        dm.density = side / sizeInDp;
        dm.scaledDensity = dm.density * fontRatio;
        dm.densityDpi = (int) (dm.density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
