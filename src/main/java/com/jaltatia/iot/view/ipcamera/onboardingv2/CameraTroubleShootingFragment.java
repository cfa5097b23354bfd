/*
 * Shows troubleshooting guidance for the camera model being onboarded. When the bottom button is
 * pressed, it records troubleshooting through DeviceWifiPrefs and closes the hosting activity. The
 * fragment view model receives the device model from the activity view model once the view is
 * created.
 */
package com.jaltatia.iot.view.ipcamera.onboardingv2;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.databinding.FragmentCameraV2TroubleShootingBinding;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraTroubleShootingViewModel;
import com.jaltatia.kasa_android.R;

import app.analytics4.DeviceWifiPrefs;

public class CameraTroubleShootingFragment extends OnBoardingFragment<FragmentCameraV2TroubleShootingBinding, CameraTroubleShootingViewModel> {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_camera_v2_trouble_shooting;
    }

    @Override
    public CameraTroubleShootingViewModel createViewModel() {
        return ViewModelProviders.of(this).get(CameraTroubleShootingViewModel.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bottom:
                // Without an attached activity the click does nothing at all, neither recording
                // nor finishing.
                if (getActivity() != null) {
                    DeviceWifiPrefs.recordTroubleShooting(activityViewModel.getCameraDevice());
                    getActivity().finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragmentViewModel.bindDeviceModel(activityViewModel.getDeviceModel());
    }
}
