/*
 * Either constructor argument may be null: a null manager skips deregistration and a null delegate
 * drops the callback. Status and provider events pass straight through.
 */
package app.location2;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import app.logging2.AppLog;

/**
 * Forwards location callbacks to a delegate and unregisters itself from the LocationManager
 * as soon as the first location update arrives.
 */
public class ForwardingLocationListener implements LocationListener {
    private String tag = ForwardingLocationListener.class.getSimpleName();

    private LocationListener delegate;
    private LocationManager locationManager;

    public ForwardingLocationListener(LocationListener wrapped, LocationManager locationManager) {
        this.delegate = wrapped;
        this.locationManager = locationManager;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (locationManager != null) {
            try {
                // Deregistration happens before the delegate runs, so an exception thrown by the
                // delegate still leaves this listener removed. removeUpdates is given this
                // wrapper, so the wrapper, not the delegate, must be the object that was
                // registered.
                locationManager.removeUpdates(this);
            } catch (SecurityException e) {
                // A SecurityException from removal is only logged, and the fix is still handed on.
                AppLog.logDebugTagged(tag, Log.getStackTraceString(e));
            }
        }
        if (delegate != null) {
            delegate.onLocationChanged(location);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        if (delegate != null) {
            delegate.onStatusChanged(provider, status, extras);
        }
    }

    @Override
    public void onProviderEnabled(String provider) {
        if (delegate != null) {
            delegate.onProviderEnabled(provider);
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        if (delegate != null) {
            delegate.onProviderDisabled(provider);
        }
    }
}
