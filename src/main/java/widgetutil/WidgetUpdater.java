package widgetutil;

import android.content.Context;

import widget2.WidgetProviderHelper;

/**
 * Update broadcasts of {@link WidgetProviderHelper}, under the names the camera widget calls.
 */
public class WidgetUpdater extends WidgetProviderHelper {

    public static void updateAll(Context context, Class providerClass) {
        sendUpdateBroadcast(context, providerClass);
    }

    public static void update(Context context, Class providerClass, int appWidgetId) {
        sendUpdateForWidget(context, providerClass, appWidgetId);
    }
}
