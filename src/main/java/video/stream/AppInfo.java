/*
 * Reads the app's version name from the package manager, returning "UnKnown" if the lookup throws.
 */
package video.stream;

import com.jaltatia.libbaseui.base.core.AppContext;

public class AppInfo {

    public static String getVersionName() {
        try {
            return AppContext.context.getPackageManager().getPackageInfo(AppContext.context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "UnKnown";
        }
    }

}
