package widgetutil;

import android.content.Context;

import widget2.DrawableUtils;

/**
 * The widget helpers of {@link DrawableUtils}, under the names the camera widget calls.
 */
public class WidgetHelper extends DrawableUtils {

    public static void goToMainPage(Context context) {
        openApp(context);
    }

    public static boolean shouldGoToApp() {
        return needsKasaApp();
    }
}
