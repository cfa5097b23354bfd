/*
 * Converts between dp, sp and pixels by the display density, rounding to the nearest pixel; dp2px
 * and dpToPixels forward to dpToPx.
 */
package com.jaltatia.libtapocameranetwork.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Conversions between dp, sp and pixels, and the screen size.
 */
public class DensityUtils {

    /**
     * Adding 0.5 before the int cast rounds non-negative results: 10 dp at density 2.75 is 27.5,
     * plus 0.5 gives 28.
     */
    public static int dpToPx(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Reads the system-wide metrics from Resources.getSystem(), not those of any context.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dp, Context context) {
        return dpToPx(dp, context);
    }

    public static int dp2px(int dp, Context context) {
        return dpToPx(dp, context);
    }

    public static int dpToPixels(float dp, Context context) {
        return dpToPx(dp, context);
    }

    /**
     * Divides by scaledDensity, which includes the font scale: 42 px at 3 gives 14.5 after
     * rounding, cast to 14.
     */
    public static int pxToSp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /** Width and height of the screen in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
