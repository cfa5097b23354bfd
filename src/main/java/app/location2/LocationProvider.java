/*
 * Supplies the device's coordinates as a DeviceLocationInfo in units of 1/10,000 degree, either
 * synchronously from cached fixes or as an Observable that may ask for a fresh fix. init must be
 * called on the shared instance first; it stores the application context and LocationManager that
 * lookups use. A lookup tries the most accurate last-known fix among enabled providers, then the
 * fix of the best fine-accuracy provider. Only in the Observable path does it then request one
 * live update through a ForwardingLocationListener, whose result arrives on locationSubject.
 * Failures in the Observable path end in a DeviceLocationInfo built with no arguments rather than
 * an error.
 */
package app.location2;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.jaltatia.libbaseui.base.utils.quicksetup.DeviceLocationInfo;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

public class LocationProvider {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile LocationProvider instance;

    private Context context;
    private LocationManager locationManager;
    private ForwardingLocationListener locationListener;

    /**
     * Replaced by each call to requestSingleUpdate; as a PublishSubject it delivers the fix only
     * to observers already subscribed when it arrives.
     */
    private Subject<DeviceLocationInfo> locationSubject = PublishSubject.create();

    public static LocationProvider getInstance() {
        if (instance == null) {
            synchronized (LocationProvider.class) {
                if (instance == null) {
                    instance = new LocationProvider();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        this.context = application;
        locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
    }

    private String getBestProvider() {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        String provider = null;
        try {
            provider = locationManager.getBestProvider(criteria, true);
        } catch (Exception e) {
            // Falls back to GPS below
        }
        // An empty name, whether from a null result or a caught exception, becomes GPS_PROVIDER,
        // so callers get a provider name.
        return TextUtils.isEmpty(provider) ? LocationManager.GPS_PROVIDER : provider;
    }

    public Observable<DeviceLocationInfo> getDeviceLocation(long timeoutInMills) {
        // The permission check runs when this method is called, not at subscription, so a
        // permission granted in between is not seen by this Observable.
        return Observable.just(LocationPermissionChecker.hasLocationPermission(context))
                .flatMap(new Function<Boolean, ObservableSource<DeviceLocationInfo>>() {
                    @Override
                    public ObservableSource<DeviceLocationInfo> apply(Boolean enabled) {
                        if (enabled) {
                            return loadLocation();
                        }
                        return Observable.just(new DeviceLocationInfo());
                    }
                })
                .timeout(timeoutInMills, TimeUnit.MILLISECONDS)
                .onErrorReturnItem(new DeviceLocationInfo())
                .doOnDispose(new Action() {
                    @Override
                    public void run() {
                        // Disposal also triggers doFinally, so stopLocationUpdates can run twice;
                        // it skips a null listener and swallows removal errors.
                        stopLocationUpdates();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        // Example: with timeoutInMills 5000 and no fix within five seconds,
                        // timeout raises an error, onErrorReturnItem replaces it with a
                        // no-argument DeviceLocationInfo, and this hook then removes the pending
                        // listener.
                        stopLocationUpdates();
                    }
                });
    }

    /**
     * Synchronous variant with no live request. It returns null when no cached fix exists, and the
     * no-argument DeviceLocationInfo when the fix fails coordinate validation.
     */
    public DeviceLocationInfo getLastLocationInfo() {
        Location location = findLastKnownLocation(context);
        if (location == null) {
            // Could not get a location from any provider. Fallback to the otherwise best location provider.
            location = getLastKnownLocation();
        }
        if (location != null) {
            return toLocationInfo(location);
        } else {
            return null;
        }
    }

    private Location findLastKnownLocation(Context context) {
        if (locationManager == null) {
            return null;
        }

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }

        List<String> providers = null;
        try {
            providers = locationManager.getProviders(true);
        } catch (Exception e) {
            // Handled below
        }
        if (providers == null || providers.isEmpty()) {
            return null;
        }

        Location bestLocation = null;
        for (String provider : providers) {
            Location location = null;
            try {
                location = locationManager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                // Handled below
            }

            if (location == null) {
                continue;
            }

            // getAccuracy is an error radius, so the smaller value wins: a 30 m network fix loses
            // to an 8 m GPS fix, and on equal values the earlier provider is kept.
            if (bestLocation == null || location.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = location;
            }
        }

        return bestLocation;
    }

    private boolean isValidCoordinate(int longitude, int latitude) {
        // Values are in 1/10,000 degree, so the bounds are ±1,800,000 for longitude and ±900,000
        // for latitude.
        boolean valid = (-180 * 10000 <= longitude && longitude <= 180 * 10000)
                && (-90 * 10000 <= latitude && latitude <= 90 * 10000);

        // (0, 0) is treated as no location
        valid &= !(latitude == 0 && longitude == 0);
        return valid;
    }

    private Location getLastKnownLocation() {
        if (locationManager == null) {
            return null;
        }

        String provider = getBestProvider();

        try {
            return locationManager.getLastKnownLocation(provider);
        } catch (SecurityException e) {
            return null;
        }
    }

    private ObservableSource loadLocation() {
        Location location = findLastKnownLocation(context);
        if (location == null) {
            // Could not get a location from any provider. Fallback to the otherwise best location provider.
            location = getLastKnownLocation();
        }
        if (location != null) {
            return Observable.just(toLocationInfo(location));
        }

        return requestSingleUpdate();
    }

    private ObservableSource requestSingleUpdate() {
        if (locationManager == null) {
            return Observable.just(new DeviceLocationInfo());
        }
        String provider = getBestProvider();
        // A fresh subject per request means a subject completed by an earlier request cannot end
        // this one at once.
        locationSubject = PublishSubject.create();
        // Stop requesting location updates after the first update is received
        locationListener = new ForwardingLocationListener(new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                locationSubject.onNext(toLocationInfo(location));
                // The checks skip onComplete once the subject has already ended.
                if (!locationSubject.hasComplete() && !locationSubject.hasThrowable()) {
                    locationSubject.onComplete();
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onProviderEnabled(String provider) {

            }

            @Override
            public void onProviderDisabled(String provider) {

            }
        }, locationManager);

        try {
            // Arguments are a minimum interval of 60,000 ms and a minimum distance of 1,000 m; the
            // wrapper removes itself on the first fix.
            locationManager.requestLocationUpdates(provider, 60000, 1000, locationListener);
            return locationSubject;
        } catch (SecurityException e) {
            // Without location permission the request fails here and the caller gets the
            // no-argument DeviceLocationInfo.
            return Observable.just(new DeviceLocationInfo());
        }
    }

    private void stopLocationUpdates() {
        if (locationManager != null && locationListener != null) {
            try {
                locationManager.removeUpdates(locationListener);
            } catch (Exception e) {

            }
        }
    }

    private DeviceLocationInfo toLocationInfo(Location location) {
        int longitude = 0;
        int latitude = 0;
        if (location != null) {
            // Multiply by 10,000 to convert from degrees to 1/10,000 degrees
            longitude = (int) (location.getLongitude() * 10000);
            latitude = ((int) (location.getLatitude() * 10000));
            // Quickly validate coords
            if (!isValidCoordinate(longitude, latitude)) {
                // Out-of-range values and the exact (0, 0) point both produce the no-argument
                // DeviceLocationInfo.
                return new DeviceLocationInfo();
            }
            return new DeviceLocationInfo(longitude, latitude);
        }
        return new DeviceLocationInfo();
    }

}
