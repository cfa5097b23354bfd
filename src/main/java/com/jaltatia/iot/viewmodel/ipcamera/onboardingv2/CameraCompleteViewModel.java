package com.jaltatia.iot.viewmodel.ipcamera.onboardingv2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/** The camera onboarding's last page, once the camera is set up. */
public class CameraCompleteViewModel extends AndroidViewModel {

    public CameraCompleteViewModel(@NonNull Application application) {
        super(application);
    }
}
