/*
 * Adds one public retry counter, starting at zero, to the onboarding base view model; callers must
 * update and reset it themselves.
 */
package com.jaltatia.iot.viewmodel.ipcamera.onboardingv2;

import android.app.Application;

import androidx.annotation.NonNull;

public class CameraWiredConnectingViewModel extends OnBoardingFragmentViewModel {
    /**
     * Nothing here increments or clears this, so it keeps its value for as long as the view model
     * instance lives.
     */
    public int retryCount = 0;
    public CameraWiredConnectingViewModel(@NonNull Application application) {
        super(application);
    }
}
