/*
 * Process-wide singleton that records the most recent activity passed to setActivity.
 */
package app.core;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class CurrentActivityHolder {

    private static CurrentActivityHolder instance;
    /**
     * Holds the activity weakly, so keeping it here does not stop a finished activity from being
     * collected.
     */
    private WeakReference<Activity> activityRef;

    public static CurrentActivityHolder getInstance() {
        if (instance == null) {
            synchronized (CurrentActivityHolder.class) {
                if (instance == null) {
                    instance = new CurrentActivityHolder();
                }
            }
        }
        return instance;
    }

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }
}
