/*
 * Onboarding page view model whose one addition is a bindable flag, connectTypeEnabled, for its
 * layout to observe.
 */
package com.jaltatia.iot.viewmodel.ipcamera.onboardingv2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;

public class CameraConnectTypeViewModel extends OnBoardingFragmentViewModel {
    /**
     * Starts true; each set() notifies any view bound to it.
     */
    public final ObservableBoolean connectTypeEnabled = new ObservableBoolean(true);

    public CameraConnectTypeViewModel(@NonNull Application application) {
        super(application);
    }
}
