package com.jaltatia.hellotp.appwidget.common;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.Logger2;

/**
 * Base for the app's widget providers, giving them access to the app manager and a launch intent
 * for the home screen.
 */
public abstract class AbstractAppWidgetProvider extends AppWidgetProvider {

    private static final String TAG = "AbstractAppWidgetProvider";

    /**
     * Returns null when the application context is not a TPApplication or the lookup throws, so
     * callers must handle null.
     */
    protected AppManager getAppManager(Context context) {
        try {
            return ((TPApplication) context.getApplicationContext()).getAppManager();
        } catch (Exception e) {
            Logger2.error(TAG, AppLog.getStackTraceString(e));
            return null;
        }
    }

    /**
     * Create a pending intent for launching the home activity
     *
     * @param context     Context used to build the intent
     * @param appWidgetId App widget id to use in the intent
     * @return The pending intent
     */
    protected PendingIntent createHomePendingIntent(Context context, int appWidgetId) {
        Intent intent = new Intent();
        intent.setPackage(context.getPackageName());
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.setComponent(new ComponentName(context.getPackageName(), HomeActivity.class.getName()));

        // Request code and flags are both zero, so every widget shares one pending intent and the
        // widget id extra may not differ between them.
        return PendingIntent.getActivity(context, 0, intent, 0);
    }
}
