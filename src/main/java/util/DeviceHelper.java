package util;

import android.app.Activity;

/**
 * What a device's setup screens hold for their activity, let go when the setup ends or the
 * screen is destroyed (the robot setup's exit and onDestroy). Nothing in the setup flows keeps
 * anything per activity here, so release has nothing to free.
 */
public final class DeviceHelper {

    private DeviceHelper() {
    }

    public static void release(Activity activity) {
    }
}
