package tracker;

import android.app.Activity;

import app.logging2.AppLog;

/** Notes each user step on a screen in the app log, under the screen's name. */
public class AndroidTrackerUtils {

    public static void track(Activity activity) {
        if (activity == null) {
            return;
        }
        AppLog.logDebugTagged("Track", activity.getClass().getSimpleName());
    }
}
