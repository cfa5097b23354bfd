/*
 * Explains SD card storage after setup, using an image and a storage hint chosen for the connected
 * camera model, and moves on when the bottom button is pressed. Continuing leads to the
 * auto-update hint only when the device supports auto-update and has it switched off. In every
 * other case it goes to the main screen.
 */
package com.jaltatia.iot.view.ipcamera.onboardingv2;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.databinding.FragmentCameraV2SdHintBinding;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraSdHintViewModel;
import com.jaltatia.kasa_android.R;

import app.bindings.CameraModelResources;

public class CameraSdHintFragment extends OnBoardingFragment<FragmentCameraV2SdHintBinding, CameraSdHintViewModel> {

    private void onContinueClicked() {
        if (activityViewModel.isAutoUpdateSupported() && !activityViewModel.isAutoUpdateEnabled()) {
            navigator.showFragment("CameraAutoUpdateHintFragment.TAG", null);
        } else {
            goToMainActivity();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_camera_v2_sd_hint;
    }

    @Override
    public CameraSdHintViewModel createViewModel() {
        return ViewModelProviders.of(this).get(CameraSdHintViewModel.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bottom:
                onContinueClicked();
                break;
            default:
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navigator.onPageShown();
        binding.closeIcon.setImageResource(CameraModelResources.getSdCardImage(activityViewModel.getDeviceModel()));
        // The hint string is a format template, and its placeholder is filled with the storage
        // flags returned for the current device model.
        binding.pointView1.setContent(
                String.format(getString(R.string.camera_onboarding_sd_hint1), CameraModelResources
                        .getStorageFlags(activityViewModel.getDeviceModel())));
    }
}
