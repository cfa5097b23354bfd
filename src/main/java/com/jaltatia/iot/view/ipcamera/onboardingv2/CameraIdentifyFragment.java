/*
 * Shows the LED identification step of camera onboarding. Its only behaviour is the toolbar back
 * action, which calls the activity view model's goBack with 20002, the same value the router
 * screen uses.
 */
package com.jaltatia.iot.view.ipcamera.onboardingv2;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.databinding.FragmentCameraV2IdentifyBinding;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraIdentifyViewModel;
import com.jaltatia.kasa_android.R;

/***
 * LED identification fragment in camera onboarding process.
 */
public class CameraIdentifyFragment extends OnBoardingFragment<FragmentCameraV2IdentifyBinding, CameraIdentifyViewModel> {
    @Override
    public CameraIdentifyViewModel createViewModel() {
        return ViewModelProviders.of(this).get(CameraIdentifyViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_camera_v2_identify;
    }

    /**
     * Clicks routed here have no effect; navigation comes only from the toolbar.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The method reference wraps onNavigationBack as the toolbar's click listener.
        binding.toolbar.setNavigationOnClickListener(this::onNavigationBack);
    }

    private void onNavigationBack(View view) {
        activityViewModel.goBack(20002);
    }
}
