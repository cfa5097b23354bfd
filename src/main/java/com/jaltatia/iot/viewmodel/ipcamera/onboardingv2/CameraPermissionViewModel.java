/*
 * Onboarding page view model consisting solely of a constructor passing the Application upward.
 */
package com.jaltatia.iot.viewmodel.ipcamera.onboardingv2;

import android.app.Application;

import androidx.annotation.NonNull;

public class CameraPermissionViewModel extends OnBoardingFragmentViewModel {
    public CameraPermissionViewModel(@NonNull Application application) {
        super(application);
    }
}
