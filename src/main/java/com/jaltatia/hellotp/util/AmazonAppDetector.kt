package com.jaltatia.hellotp.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * Utility class to detect if the Amazon app is installed or not.
 */
object AmazonAppDetector {

    /**
     * Detect if the Amazon app is installed. From Android P on, it also has to be newer than a
     * minimum longVersionCode.
     */
    @JvmStatic
    fun isAmazonAppInstalled(context: Context): Boolean {
        return try {
            val packageManager = context.packageManager
            val appInfo = packageManager.getPackageInfo("com.amazon.dee.app", 0)
            // longVersionCode exists only from API 28; older systems only require the package to
            // be present, with no version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                (appInfo.longVersionCode > 866607211L)
            } else {
                appInfo != null
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package is reported as not installed instead of throwing.
            false
        }
    }
}
