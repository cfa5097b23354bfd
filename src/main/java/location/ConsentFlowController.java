/*
 * Obtains the device's position from Android location services and pushes it, or the device
 * timezone, into the account location held by CloudStore. Callers go through retrieveLocation2,
 * whose LocationRetriever picks one of three strategies: fetch only when the stored location lacks
 * valid coordinates, fetch and upload a position, or simply return a position. Each strategy first
 * tries the last known position from the best fine-accuracy provider and falls back to a one-shot
 * update through SingleUpdateListener. Separate helpers check permission, GPS and location-mode
 * state, and use the Play services settings client to prompt the user to turn location on.
 */
package location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.smarthome.model.TimeZoneInfo;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTResponse;

import app.permission.PermissionManager;
import app.resources4.StringIds;

public class ConsentFlowController {

    private static final String TAG = "h";
    private final PermissionManager permissions;
    private final TimeZoneInfo timeZoneInfo;
    /**
     * Application context, so holding it does not keep an activity alive.
     */
    private Context context;
    /**
     * Checked for null by several methods below before use.
     */
    private LocationManager locationManager;
    private CloudStore locationRepository;

    public ConsentFlowController(Context context, CloudStore locationRepository, TimeZoneInfo timeZoneInfo, PermissionManager permissions) {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) context.getSystemService("location");
        this.timeZoneInfo = timeZoneInfo;
        this.locationRepository = locationRepository;
        this.permissions = permissions;
    }

    /**
     * Registers a listener for one position from the best enabled fine-accuracy provider, falling
     * back to GPS when none is named. Updates are requested at most every 60000 ms and 1000 m
     * apart, and SingleUpdateListener removes itself after the first one. A missing permission or
     * another runtime error is logged, and the callback is then never called.
     */
    private void requestLocationUpdates(LocationListenerAdapter callback) {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        String provider = locationManager.getBestProvider(criteria, true);
        if (TextUtils.isEmpty(provider)) {
            provider = LocationManager.GPS_PROVIDER;
        }

        if (locationManager != null) {
            try {
                // A thread with no Looper cannot receive updates, so the main Looper delivers them
                // in that case.
                Looper looper = Looper.myLooper();
                if (looper == null) {
                    app.logging2.AppLog.logWarning("Looper is null, using main looper.");
                    looper = Looper.getMainLooper();
                }
                locationManager.requestLocationUpdates(provider, 60000, 1000, new SingleUpdateListener(callback, locationManager), looper);
            } catch (SecurityException ex) {
                AppLog.warn(TAG, Log.getStackTraceString(ex));
            } catch (RuntimeException ex) {
                AppLog.debug(TAG, Log.getStackTraceString(ex));
            }
        }
    }

    /**
     * High-accuracy request used only to ask the settings client whether the current settings can
     * satisfy it; no updates are requested with it.
     */
    private LocationRequest buildLocationRequest() {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(10000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        return locationRequest;
    }

    /**
     * Converts the Android position to the cloud model with coordinates only and submits it; the
     * outcome is only logged.
     */
    private void uploadLocation(Location location) {
        com.midetec.iot.authentication.model.Location locationModel = new com.midetec.iot.authentication.model.Location();
        locationModel.setLatitude(location.getLatitude());
        locationModel.setLongitude(location.getLongitude());
        locationRepository.submitLocation(locationModel, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                AppLog.debug(TAG, "onComplete update location");
            }

            @Override
            public void onError(IOTResponse errorResponse) {
                AppLog.warn(TAG, Log.getStackTraceString(errorResponse.getException()));
            }

            @Override
            public void onFailure2(IOTResponse failureResponse) {
                AppLog.warn(TAG, "onFailed create or update location lat long");
            }
        });

    }

    /**
     * Uploads a position and then hands it to the callback: a usable last known position is used
     * directly, otherwise one update is awaited, with provider and status events forwarded
     * unchanged. The callback may be null.
     */
    private void requestFreshLocation(LocationListenerAdapter callback) {
        Location lastKnown = getLastKnownLocation();
        if (!isUsableLocation(lastKnown)) {
            requestLocationUpdates(new LocationListenerAdapter() {
                @Override
                public void onLocationChanged(Location location) {
                    uploadLocation(location);
                    if (callback != null) {
                        callback.onLocationChanged(location);
                    }
                }

                @Override
                public void onProviderDisabled(String provider) {
                    if (callback != null) {
                        callback.onProviderDisabled(provider);
                    }
                }

                @Override
                public void onProviderEnabled(String provider) {
                    if (callback != null) {
                        callback.onProviderEnabled(provider);
                    }
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                    if (callback != null) {
                        callback.onStatusChanged(provider, status, extras);
                    }
                }
            });
        } else {
            uploadLocation(lastKnown);
            if (callback != null) {
                callback.onLocationChanged(lastKnown);
            }
        }
    }

    /**
     * Does nothing when the stored location already has valid coordinates, and the callback is
     * then never called.
     */
    private void fetchIfMissingOrRequest(LocationListenerAdapter callback) {
        com.midetec.iot.authentication.model.Location current = locationRepository.getStoredLocation();
        if (!LocationUtils.isValidCoordinates(current)) {
            requestFreshLocation(callback);
        }
    }

    /**
     * Chooses the provider the same way as requestLocationUpdates; returns null when there is no
     * manager, no cached position or no permission.
     */
    private Location getLastKnownLocation() {
        if (locationManager == null) return null;
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        String provider = locationManager.getBestProvider(criteria, true);
        if (TextUtils.isEmpty(provider)) {
            provider = LocationManager.GPS_PROVIDER;
        }
        try {
            return locationManager.getLastKnownLocation(provider);
        } catch (SecurityException ex) {
            AppLog.warn(TAG, Log.getStackTraceString(ex));
            return null;
        }
    }

    /**
     * Like requestFreshLocation but with no upload: a usable last known position goes straight to
     * the callback, otherwise one update is awaited.
     */
    private void getLastKnownOrRequest(LocationListenerAdapter callback) {
        Location lastKnown = getLastKnownLocation();
        if (!isUsableLocation(lastKnown)) {
            requestLocationUpdates(callback);
        } else if (callback != null) {
            callback.onLocationChanged(lastKnown);
        }
    }

    // A fix counts as usable when its coordinates are valid, or when GPS is off and nothing better can come.
    private boolean isUsableLocation(Location location) {
        if (location == null) return false;
        double lon = location.getLongitude();
        double lat = location.getLatitude();
        com.midetec.iot.authentication.model.Location model = new com.midetec.iot.authentication.model.Location();
        model.setLongitude(lon);
        model.setLatitude(lat);
        // Example: a reading at 0.0, 0.0 fails the coordinate check, but it is still accepted when
        // GPS is off; with GPS on, a new update is requested instead.
        return LocationUtils.isValidCoordinates(model) || !isGpsProviderEnabled();
    }

    public boolean isLocationModeOn() {
        // Reads the secure location_mode setting, treating a missing value as off; any non-zero
        // mode counts as on.
        return Settings.Secure.getInt(context.getContentResolver(), "location_mode", Settings.Secure.LOCATION_MODE_OFF) != 0;
    }

    public void openLocationSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // NEW_TASK is set so the settings screen starts as its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Builds a dialog with the enable-location text. Cancel only dismisses it, while the positive
     * button opens the system location settings and then dismisses. requestCode is handed to the
     * cancel builder.
     */
    public AlertStyleDialogFragment createEnableLocationDialog(final Activity activity, int requestCode) {
        String message = activity.getString(StringIds.wifi_setup_enable_location_setting_alert_text);
        AlertDialog.Builder builder = AlertStyleDialogFragment.createCancelBuilder(activity, requestCode);
        builder.setNegativeButton(StringIds.button_cancel_uppercase,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton(StringIds.button_open_settings_uppercase,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        openLocationSettings(activity);
                        dialog.dismiss();
                    }
                });
        return AlertStyleDialogFragment.newInstanceWithTextAndBuilder(null, message, builder);
    }

    public boolean hasFineLocationPermission() {
        // Checks only ACCESS_FINE_LOCATION, so coarse permission alone gives false.
        return PermissionManager.hasAllPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public boolean isGpsProviderEnabled() {
        // False when there is no LocationManager.
        return (locationManager != null) ? locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) : false;
    }

    /**
     * Asks Play services whether the settings meet the high-accuracy request. On success,
     * onSettingsSatisfied runs. On a resolvable failure, the system dialog is started with
     * requestCode, so its result returns to the activity, and onResolutionStarted runs. Other
     * failures are logged and notify nothing. Both listeners are scoped to the activity.
     */
    public void checkLocationSettings2(final Activity activity, final LocationCallback callback, final int requestCode) {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(buildLocationRequest());
        SettingsClient client = LocationServices.getSettingsClient(activity);
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
        task.addOnSuccessListener(activity,
                new OnSuccessListener<LocationSettingsResponse>() {
                    @Override
                    public void onSuccess(LocationSettingsResponse settingsResponse) {
                        AppLog.debug(TAG, "Location Settings satisfied");
                        callback.onSettingsSatisfied();
                    }
                });
        task.addOnFailureListener(activity,
                new OnFailureListener() {
                    @Override
                    public void onFailure(Exception ex) {
                        AppLog.debug(TAG, "Location Setting not satisfied. Ask user to turn on Location Services");
                        AppLog.warn(TAG, "LocationSettingResponse error code = " + ((ApiException) ex).getStatusCode());
                        if (((ApiException) ex).getStatusCode() == LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE) {
                            AppLog.debug(TAG, "Location Setting not available on the device");
                        }
                        if (ex instanceof ResolvableApiException) {
                            try {
                                ResolvableApiException resolvable = (ResolvableApiException) ex;
                                resolvable.startResolutionForResult(activity, requestCode);
                                // Runs only when the resolution launched without throwing.
                                callback.onResolutionStarted();
                            } catch (IntentSender.SendIntentException sendEx) {
                                AppLog.error(TAG, "Exception:", sendEx);
                            } catch (ClassCastException castEx) {
                                AppLog.error(TAG, "Exception:", castEx);
                            }
                        }
                    }
                });
    }

    /**
     * Acts only when the stored location lacks a timezone: the stored row, or a new empty Location
     * when none exists, gets the device timezone and goes through createLocation, so any stored
     * coordinates are sent along.
     */
    public void updateTimezoneOnServer() {
        com.midetec.iot.authentication.model.Location location = locationRepository.getStoredLocation();
        if (!LocationUtils.hasTimezone(location)) {
            if (location == null) {
                location = new com.midetec.iot.authentication.model.Location();
            }
            location.setTimezoneId(timeZoneInfo.getTimezoneId());
            locationRepository.createLocation(location);
        }
    }

    public LocationRetriever retrieveLocation2() {
        AppLog.debug(TAG, "retrieveLocation()");
        // Each call returns a new retriever with both flags off, so flags set on one retriever do
        // not carry over.
        return new LocationRetriever(this);
    }

    /**
     * Last position cached by the passive provider, which triggers no new reading; null without a
     * manager, a cached position or permission.
     */
    public Location getPassiveLocation() {
        if (locationManager == null) return null;
        try {
            return locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        } catch (SecurityException ex) {
            AppLog.warn(TAG, Log.getStackTraceString(ex));
            return null;
        }
    }

    /**
     * Builder-style request: the enable methods and setCallback return this, and execute comes
     * last. When both flags are set, the stored check wins over request updates; with neither set,
     * a position is returned without uploading.
     */
    public static class LocationRetriever {
        private final ConsentFlowController owner;
        private boolean requestUpdates = false;
        private boolean storedCheck = false;
        private LocationListenerAdapter callback;

        public LocationRetriever setCallback(LocationListenerAdapter callback) {
            this.callback = callback;
            return this;
        }

        public void execute() {
            if (storedCheck) {
                owner.fetchIfMissingOrRequest(callback);
            } else if (requestUpdates) {
                owner.requestFreshLocation(callback);
            } else {
                owner.getLastKnownOrRequest(callback);
            }
        }

        public LocationRetriever enableRequestUpdates() {
            requestUpdates = true;
            return this;
        }

        public LocationRetriever enableStoredCheck() {
            storedCheck = true;
            return this;
        }

        /**
         * Private, so instances come only from retrieveLocation2.
         */
        private LocationRetriever(ConsentFlowController owner) {
            this.owner = owner;
        }
    }

    // Unregisters itself after the first location update.
    private static class SingleUpdateListener implements LocationListener {
        private LocationListenerAdapter callback;
        private LocationManager locationManager;

        public SingleUpdateListener(LocationListenerAdapter callback, LocationManager manager) {
            this.callback = callback;
            this.locationManager = manager;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (locationManager != null) {
                try {
                    // Removed first, so later updates are no longer delivered to this listener.
                    locationManager.removeUpdates(this);
                } catch (SecurityException ex) {
                    AppLog.warn(TAG, Log.getStackTraceString(ex));
                }
            }
            if (callback != null) {
                callback.onLocationChanged(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            // Provider and status events pass straight through and leave the registration in
            // place.
            if (callback != null) {
                callback.onStatusChanged(provider, status, extras);
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            if (callback != null) {
                callback.onProviderEnabled(provider);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            if (callback != null) {
                callback.onProviderDisabled(provider);
            }
        }
    }

}
