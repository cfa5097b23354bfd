/*
 * Static screen metric fields and a pixel-to-dp conversion.
 */
package display;

import android.content.Context;

/** The metrics of the screen, as read at start-up. */
public final class DisplayInfo {

    public static float density;
    public static int densityDpi;
    public static int widthPixels;
    public static int heightPixels;
    public static float widthDp;
    public static float heightDp;

    private DisplayInfo() {
    }

    /**
     * Uses the context's density, not the static field: 300 px at density 2.0 gives 150 dp.
     */
    public static float pixelsToDp(Context context, int pixels) {
        return pixels / context.getResources().getDisplayMetrics().density;
    }
}
