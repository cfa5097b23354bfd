/*
 * Carries out the sync: syncLocation checks permission, then location service, and when both hold,
 * saveLocation waits for a location fix and submits its latitude and longitude to the cloud store.
 * On success it writes the same location to all saved devices. The view is held weakly through
 * WeakViewPresenter, and each view call is guarded by isViewAttached, so results that arrive after
 * the view is gone are dropped.
 */
package com.jaltatia.hellotp.features.appsettings.location;

import android.app.Activity;
import android.location.Location;
import android.util.Log;

import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.model.AppSettingsManager;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTResponse;

import location.CloudStore;
import location.ConsentFlowController;
import location.LocationListenerAdapter;

/**
 * The SyncLocationPresenter Impl class which contains 2 functions about location setting
 */
public class SyncLocationPresenterImpl extends WeakViewPresenter implements SyncLocationPresenter {

    private static final String TAG = "c";

    /**
     * Used for the permission and location mode checks, for getting a fix and for opening the
     * location settings.
     */
    private final ConsentFlowController locationProvider;
    private final AppSettingsManager settingsManager;
    private final AppManager appManager;
    private final CloudStore cloudStore;

    public SyncLocationPresenterImpl(ConsentFlowController locationProvider,
                                     final AppSettingsManager settingsManager,
                                     final AppManager appManager,
                                     final CloudStore cloudStore) {
        this.locationProvider = locationProvider;
        this.settingsManager = settingsManager;
        this.appManager = appManager;
        this.cloudStore = cloudStore;
    }

    /**
     * Waits for a location fix and saves it to the cloud and to the saved devices
     */
    private void saveLocation() {
        // Progress is shown before the wait for a fix, which can take a while.
        if (isViewAttached()) {
            ((SyncLocationView) getView()).showProgress(true);
        }

        // The callback is set before execute, and only onLocationChanged is overridden, so other
        // listener events keep the adapter's behaviour.
        locationProvider.retrieveLocation2().setCallback(new LocationListenerAdapter() {
            @Override
            public void onLocationChanged(final Location location) {

                // Only latitude and longitude are copied; accuracy, altitude and time from the fix
                // are not sent.
                final com.midetec.iot.authentication.model.Location iotLocation = new com.midetec.iot.authentication.model.Location();
                iotLocation.setLatitude(location.getLatitude());
                iotLocation.setLongitude(location.getLongitude());

                AppLog.info(TAG, "saveLocationInfo() - Write location");
                cloudStore.submitLocation(iotLocation, new AndroidResponseHandler() {

                    @Override
                    public void onSuccess2(IOTResponse response) {
                        try {
                            // Devices are updated only after the cloud accepted the location. The
                            // null handler means device results are not observed, and an
                            // UnknownDeviceException is logged while completion is still reported.
                            settingsManager.setDeviceLocation(appManager.getSavedDevices(), iotLocation, null);
                        } catch (UnknownDeviceException e) {
                            AppLog.warn(TAG, Log.getStackTraceString(e));
                        }
                        // onSyncComplete comes before showProgress(false), because hiding the
                        // progress in the dialog fragment also dismisses it.
                        if (isViewAttached()) {
                            ((SyncLocationView) getView()).onSyncComplete();
                            ((SyncLocationView) getView()).showProgress(false);
                        }
                    }

                    @Override
                    public void onError(IOTResponse response) {
                        AppLog.warn(TAG, Log.getStackTraceString(response.getException()));
                        if (isViewAttached()) {
                            ((SyncLocationView) getView()).showProgress(false);
                            ((SyncLocationView) getView()).showError(response);
                        }
                    }

                    @Override
                    public void onFailure2(IOTResponse response) {
                        AppLog.warn(TAG, "onFailed create or update location lat long");
                        if (isViewAttached()) {
                            ((SyncLocationView) getView()).showProgress(false);
                            ((SyncLocationView) getView()).showError(response);
                        }
                    }

                    @Override
                    public void onFinished(IOTResponse response) {
                        // Hides the progress once more after any outcome; in the dialog fragment
                        // this means a second dismiss after a success, error or failure callback.
                        if (!isViewAttached()) {
                            return;
                        }
                        ((SyncLocationView) getView()).showProgress(false);
                    }
                });
            }
        }).execute();
    }

    @Override
    public void syncLocation() {
        boolean canGetLocation = locationProvider.hasFineLocationPermission();
        boolean isLocationServiceEnabled = locationProvider.isLocationModeOn();

        // Permission is checked before service. When the view is detached, neither prompt can be
        // shown, so the call goes straight to saveLocation whatever the permission and service
        // state.
        if (isViewAttached() && !canGetLocation) {
            ((SyncLocationView) getView()).requestLocationPermission();
        } else if (!isLocationServiceEnabled && isViewAttached()) {
            ((SyncLocationView) getView()).showLocationDisabledDialog();
        } else {
            saveLocation();
        }
    }

    @Override
    public void openLocationSettings(Activity activity) {
        // Pure delegation: the location provider decides how the settings screen is opened for the
        // given activity.
        this.locationProvider.openLocationSettings(activity);
    }
}
