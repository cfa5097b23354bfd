/*
 * Call once at startup: sets up the image utility, then stores the Application.
 */
package ble;

import android.app.Application;

public class BleInitializer {

    public static void init(Application application) {
        PowerStripImageUtils.getInstance().init(application);
        AppContextHolder.getInstance().setApplication(application);
    }
}
