/*
 * Onboarding page view model with no logic beyond forwarding the Application to its parent.
 */
package com.jaltatia.iot.viewmodel.ipcamera.onboardingv2;

import android.app.Application;

import androidx.annotation.NonNull;

public class CameraRoomCustomViewModel extends OnBoardingFragmentViewModel {
    public CameraRoomCustomViewModel(@NonNull Application application) {
        super(application);
    }
}
