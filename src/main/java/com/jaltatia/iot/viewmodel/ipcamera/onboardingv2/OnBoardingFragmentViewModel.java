/*
 * Base for the onboarding step view models; AndroidViewModel lets subclasses reach resources
 * through getApplication without holding an Activity.
 */
package com.jaltatia.iot.viewmodel.ipcamera.onboardingv2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class OnBoardingFragmentViewModel extends AndroidViewModel {
    public OnBoardingFragmentViewModel(@NonNull Application application) {
        super(application);
    }
}
