package com.jaltatia.iot.viewmodel.ipcamera.onboardingv2;

import android.app.Application;

public class CameraOnboardingFwUpdateViewModel extends OnBoardingFragmentViewModel {
    /**
     * Step screen with no state of its own; everything comes from OnBoardingFragmentViewModel.
     */
    public CameraOnboardingFwUpdateViewModel(Application application) {
        super(application);
    }
}
