package com.jaltatia.hellotp.pushnotification.helper;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Helpers for the push registration sent to the app server.
 */
public class PushMessageUtils {

    /**
     * The installed app's version code, or null when the package manager cannot find it.
     */
    public static Integer getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
