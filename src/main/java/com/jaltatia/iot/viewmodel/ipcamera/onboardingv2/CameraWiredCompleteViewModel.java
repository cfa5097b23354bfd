/*
 * Adds no state or behaviour to the onboarding base view model; it only passes the application
 * through.
 */
package com.jaltatia.iot.viewmodel.ipcamera.onboardingv2;

import android.app.Application;

import androidx.annotation.NonNull;

public class CameraWiredCompleteViewModel extends OnBoardingFragmentViewModel {
    public CameraWiredCompleteViewModel(@NonNull Application application) {
        super(application);
    }
}
