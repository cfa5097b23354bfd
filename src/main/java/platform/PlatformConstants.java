/*
 * "android" joined with the OS release string, e.g. "android14", fixed at load.
 */
package platform;

import android.os.Build;

public class PlatformConstants {
    public static final String PLATFORM_NAME = "android" + Build.VERSION.RELEASE;
}
