package com.jaltatia.iot.view.quicksetup.base.wifi;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

/**
 * Asks for the location permissions the Wi-Fi scan needs and hands the answer to a
 * {@link WiFiReadyCallback}.
 */
public class WifiPermissionHelper {

    /**
     * Requested together under request code 25. Both must be granted for the result to count as
     * granted.
     */
    private static final String[] locationPermissions = {
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * The answer to requestLocationPermissions (code 25): onReady when both permissions were
     * granted, onNotReady otherwise. Any other code is ignored, and the callback is not invoked.
     */
    public static void handlePermissionResult(int requestCode,
                                              String[] permissions,
                                              int[] grantResults,
                                              WiFiReadyCallback callback) {
        if (requestCode != 25) {
            return;
        }
        if (allPermissionsGranted(grantResults)) {
            callback.onReady();
        } else {
            callback.onNotReady();
        }
    }

    /**
     * A cancelled request returns an empty array, which counts as denied.
     */
    private static boolean allPermissionsGranted(int[] grantResults) {
        if (grantResults.length < locationPermissions.length) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The result arrives in onRequestPermissionsResult with code 25.
     */
    public static void requestLocationPermissions(Activity activity) {
        ActivityCompat.requestPermissions(activity, locationPermissions, 25);
    }
}
