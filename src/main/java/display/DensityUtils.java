/*
 * Start-up screen metrics setup, handed wholly to ScreenMetrics with the given activity.
 */
package display;

import android.app.Activity;

import screen2.ScreenMetrics;

/** Screen density helpers. */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static void initDisplay(Activity activity) {
        ScreenMetrics.init(activity);
    }
}
