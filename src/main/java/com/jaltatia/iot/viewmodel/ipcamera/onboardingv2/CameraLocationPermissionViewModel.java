/*
 * Holds a location-permission flag for one onboarding page; the caller records the outcome through
 * the setter and reads it back through the getter.
 */
package com.jaltatia.iot.viewmodel.ipcamera.onboardingv2;

import android.app.Application;

import androidx.annotation.NonNull;

public class CameraLocationPermissionViewModel extends OnBoardingFragmentViewModel {
    /**
     * Starts false and lasts only as long as this view model; nothing here queries the real system
     * permission.
     */
    private boolean locationPermissionGranted = false;

    public CameraLocationPermissionViewModel(@NonNull Application application) {
        super(application);
    }

    public boolean getLocationPermissionGranted() {
        return locationPermissionGranted;
    }

    public void setLocationPermissionGranted(boolean granted) {
        locationPermissionGranted = granted;
    }
}
