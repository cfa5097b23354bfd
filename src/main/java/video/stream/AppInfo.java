package video.stream;

import app.context.AppContextHolder;

public class AppInfo {

    public static String getVersionName() {
        try {
            return AppContextHolder.context.getPackageManager().getPackageInfo(AppContextHolder.context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Any lookup failure, including a missing context, yields the literal "UnKnown".
            return "UnKnown";
        }
    }

}
