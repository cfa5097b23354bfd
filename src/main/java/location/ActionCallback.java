/*
 * Reports whether the app can read the phone's location. isAllGranted, and its alias
 * isLocationEnabled, need the system location service switched on and both coarse and fine
 * location permissions granted.
 */
package location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

/** Checks the two things reading the phone's location needs: the location service on and the location permission granted. */
public class ActionCallback {

    public static boolean isLocationServiceEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as the service being off.
        return locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager);
    }

    public static boolean isLocationPermissionGranted(Context context) {
        // Coarse permission alone is not enough, because fine must be granted too.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isAllGranted(Context context) {
        return isLocationServiceEnabled(context) && isLocationPermissionGranted(context);
    }

    public static boolean isLocationEnabled(Context context) {
        // Also false when either permission is missing, since this is the same check as
        // isAllGranted.
        return isAllGranted(context);
    }
}
