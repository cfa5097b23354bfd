/*
 * Onboarding page view model that holds nothing beyond the inherited base class state.
 */
package com.jaltatia.iot.viewmodel.ipcamera.onboardingv2;

import android.app.Application;

import androidx.annotation.NonNull;

public class CameraNotFoundViewModel extends OnBoardingFragmentViewModel {
    public CameraNotFoundViewModel(@NonNull Application application) {
        super(application);
    }
}
