/*
 * Copies the context's display metrics into DisplayInfo's static fields. Density, dpi and pixel
 * sizes are copied as given, then width and height are converted to dp through
 * DisplayInfo.pixelsToDp. A null context returns at once and leaves earlier values in place.
 */
package screen2;

import android.content.Context;
import android.util.DisplayMetrics;

import display.DisplayInfo;

public class ScreenMetrics {
    public static void init(Context context) {
        if (context == null)
            return;
        final DisplayMetrics dm = context.getResources()
                .getDisplayMetrics();

        DisplayInfo.density = dm.density;
        DisplayInfo.densityDpi = dm.densityDpi;
        DisplayInfo.widthPixels = dm.widthPixels;
        DisplayInfo.heightPixels = dm.heightPixels;
        DisplayInfo.widthDp = DisplayInfo.pixelsToDp(context,
                dm.widthPixels);
        DisplayInfo.heightDp = DisplayInfo.pixelsToDp(context,
                dm.heightPixels);
    }
}
