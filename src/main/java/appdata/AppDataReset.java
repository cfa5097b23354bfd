package appdata;

import android.app.ActivityManager;
import android.content.Context;

import com.jaltatia.hellotp.util.AppLog;

/**
 * Utility methods for clearing application data.
 */
public class AppDataReset {

    private static final String TAG = "a";

    /**
     * Performs an application data reset.
     * Note: this erases all application data, and
     * kills the process.
     */
    public static void resetAppData(Context context) {
        // After this returns successfully the process is usually already being killed, so nothing
        // after it should be relied on.
        AppLog.debug(TAG, "Perform application data reset");
        clearUserData(context);
    }

    /**
     * Clears the application data.
     * This is the equivalent of going "Settings" -> "Applications" ->
     * "Manage Applications" -> Application -> "Clear Data".
     * The application will be killed immediately if the operation succeeds.
     * This won't affect unmanaged data stored in SD cards (e.g. to external
     * storage).
     */
    private static void clearUserData(Context context) {
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // With no activity service there is nothing to clear; the reset silently does nothing.
        if (manager == null) {
            return;
        }
        // Returns false when the system refuses the request; on success the process is killed, so
        // the log below may never appear.
        boolean success = manager.clearApplicationUserData();
        AppLog.debug(TAG, "Application data reset successfully? " + success);
    }
}
