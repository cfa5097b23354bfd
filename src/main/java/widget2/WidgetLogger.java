/*
 * Writes a debug line tagged WidgetLog that joins both texts with "--", so "a" and "b" log as
 * "a--b".
 */
package widget2;

import app.logging2.AppLog;

public class WidgetLogger
{
    public static void log(String txt1, String txt2)
    {
        AppLog.logDebugTagged("WidgetLog", txt1 + "--" + txt2);
    }
}
