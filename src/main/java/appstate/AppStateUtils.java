package appstate;

import sh0.IoTClientUtil;

/**
 * Sign-in state of the app, as the widgets check it.
 */
public class AppStateUtils {

    public static boolean hasLoggedIn() {
        return IoTClientUtil.hasPassword();
    }
}
