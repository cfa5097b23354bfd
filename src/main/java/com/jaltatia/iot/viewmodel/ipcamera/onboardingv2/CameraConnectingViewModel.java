/*
 * Onboarding page view model adding one plain int, connectState, which starts at 0 and is not
 * observable, so bound views get no change notice.
 */
package com.jaltatia.iot.viewmodel.ipcamera.onboardingv2;

import android.app.Application;

import androidx.annotation.NonNull;

public class CameraConnectingViewModel extends OnBoardingFragmentViewModel {
    public int connectState = 0;

    public CameraConnectingViewModel(@NonNull Application application) {
        super(application);
    }
}
