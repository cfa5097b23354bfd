/*
 * Static, uninstantiable check over the two location permissions.
 */
package app.location2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Tells whether the app may read the phone's location (fine or coarse).
 */
public final class LocationPermissionChecker {

    private LocationPermissionChecker() {
    }

    public static boolean hasLocationPermission(Context context) {
        // A coarse grant alone returns true, so a true result does not promise precise location.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
