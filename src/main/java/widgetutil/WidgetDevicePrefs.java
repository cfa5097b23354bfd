package widgetutil;

import android.content.Context;

import widget2.WidgetCache;

/**
 * The camera kept per widget in {@link WidgetCache}, under the names the camera widget calls.
 */
public class WidgetDevicePrefs extends WidgetCache {

    public static String getStoredDevice(Context context, int appWidgetId) {
        return getCameraDeviceId(context, appWidgetId);
    }

    public static void remove(Context context, int appWidgetId) {
        clearCamera(context, appWidgetId);
    }
}
