/*
 * Fills observable text and drawable fields for a troubleshooting screen with two parts: checking
 * the network and resetting the camera. The view shows nothing until bindDeviceModel runs. The
 * network part always uses fixed resources, while the reset tips and image are looked up from the
 * given device model.
 */
package com.jaltatia.iot.viewmodel.ipcamera.onboardingv2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapocameranetwork.bean.DeviceModel;

import app.bindings.CameraModelResources;

public class CameraTroubleShootingViewModel extends OnBoardingFragmentViewModel {
    public final ObservableField checkNetworkTitle = new ObservableField<>();
    public final ObservableField checkNetworkHint = new ObservableField<>();
    public final ObservableField checkNetworkIcon = new ObservableField<>();

    public final ObservableField resetCameraTitle = new ObservableField<>();
    public final ObservableField resetCameraDesc = new ObservableField<>();
    public final ObservableField resetCameraIcon = new ObservableField<>();

    public CameraTroubleShootingViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Sets all six fields in one pass. Calling it again with another model changes only the reset
     * description and icon, because the other four values never depend on the model.
     */
    public void bindDeviceModel(final DeviceModel devModel) {
        checkNetworkTitle.set(getApplication().getString(R.string.onboarding_new_ipc_check_your_network));
        checkNetworkHint.set(getApplication().getString(R.string.onboarding_new_ipc_check_your_network_hint));
        checkNetworkIcon.set(getApplication().getResources().getDrawable(2131232475));

        resetCameraTitle.set(getApplication().getString(R.string.onBoarding_reset_camera_title));
        resetCameraDesc.set(CameraModelResources.getResetCameraTips(devModel));
        resetCameraIcon.set(getApplication().getResources().getDrawable(CameraModelResources.getResetImage(devModel)));
    }
}
