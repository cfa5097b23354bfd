/*
 * Each widget id, written in decimal, is the key for its string value, so one file keeps one value
 * per widget.
 */
package widget2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores a device ID per widget in SharedPreferences, one preferences file per class name.
 */
public class DeviceIdStore
{
    static String prefsSuffix = "DeviceIdMD5s";
    /**
     * Holds whichever file the last call opened; both methods reopen it by name before using it.
     */
    static SharedPreferences prefs;

    public static String getDeviceId(Context context, String className, int widgetId)
    {
        prefs = context.getSharedPreferences(className + prefsSuffix, Context.MODE_PRIVATE);
        // Returns null when nothing was saved for this widget.
        return prefs.getString(Integer.toString(widgetId), null);
    }

    public static void saveDeviceId(Context context, String className, int widgetId, String value)
    {
        prefs = context.getSharedPreferences(className + prefsSuffix, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(Integer.toString(widgetId), value);
        // apply writes to disk in the background, but the new value is readable at once.
        editor.apply();
    }
}
