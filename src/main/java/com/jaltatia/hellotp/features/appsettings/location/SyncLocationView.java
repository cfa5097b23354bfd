package com.jaltatia.hellotp.features.appsettings.location;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.IOTResponse;

/**
 * The View of the location sync flow:
 * {@link #showLocationDisabledDialog()} -> asks the user to enable the Location Service
 * {@link #requestLocationPermission()}  -> asks the user for the location permission
 * {@link #showError(IOTResponse)}       -> shows error information
 */
interface SyncLocationView extends MvpView {

    /**
     * Show progress dialog
     *
     * @param show Whether to show the progress or not
     */
    void showProgress(boolean show);

    /**
     * Request the location permission from the user
     */
    void requestLocationPermission();

    /**
     * show user Location Disabled Dialog for him to enable Location Service
     */
    void showLocationDisabledDialog();

    /**
     * save location action is done
     */
    void onSyncComplete();

    /**
     * Show error information
     *
     * @param errorResponse the error iot response
     */
    void showError(IOTResponse errorResponse);
}
