/*
 * Gives android.location.LocationListener a default for each callback that only writes a debug log
 * line, so subclasses such as the one in DeviceLocationUpdater override just the callbacks they
 * need.
 */
package location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.jaltatia.hellotp.util.AppLog;

public abstract class LocationListenerAdapter implements LocationListener {

    private static final String tag = "e";

    @Override // LocationListener
    public void onLocationChanged(Location location) {
        AppLog.debug(tag, "onLocationChanged");
    }

    @Override // LocationListener
    public void onStatusChanged(String provider, int i, Bundle bundle) {
        // The status integer is logged raw, without mapping it to a named provider status.
        AppLog.debug(tag, "onStatusChanged - provider = " + provider + " status = " + i);
    }

    @Override // LocationListener
    public void onProviderEnabled(String provider) {
        AppLog.debug(tag, "onProviderEnabled - provider = " + provider);
    }

    @Override // LocationListener
    public void onProviderDisabled(String provider) {
        AppLog.debug(tag, "onProviderDisabled - provider = " + provider);
    }
}
