/*
 * Asks an app widget provider to refresh with an explicit ACTION_APPWIDGET_UPDATE broadcast sent
 * only within this app's package. One method targets every widget id registered to the provider;
 * the other targets a single given id.
 */
package widget2;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.logging2.AppLog;

public class WidgetProviderHelper
{
    /**
     * Finds the provider's ids through AppWidgetManager by component name, from this app's package
     * and the class name.
     */
    public static void sendUpdateBroadcast(Context context, Class providerClass)
    {
        ComponentName provider = new ComponentName(context.getPackageName(), providerClass.getName());

        // only send the update broadcast if we have at least 1 widget
        int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(provider);
        if (appWidgetIds.length == 0)
        {
            return;
        }

        String packageName = context.getPackageName();

        Intent intent = new Intent(context, providerClass);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        // Restricting the broadcast to this package keeps it inside this app.
        intent.setPackage(packageName);
        context.sendBroadcast(intent);
    }

    public static void sendUpdateForWidget(Context context,
                                           Class providerClass,
                                           int intUniqueId)
    {
        // The single id goes into an array because receivers read EXTRA_APPWIDGET_IDS as an array.
        int[] appWidgetIds = new int[]
            {
                intUniqueId
            };

        String packageName = context.getPackageName();

        Intent intent = new Intent(context, providerClass);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);

        // Only EXTRA_APPWIDGET_IDS was put on the intent, so this read falls back to -1.
        int value = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        AppLog.logDebugTagged("TapoWidgetProviderHelper", "getIntExtra=" + value);

        intent.setPackage(packageName);
        context.sendBroadcast(intent);

    }


}
