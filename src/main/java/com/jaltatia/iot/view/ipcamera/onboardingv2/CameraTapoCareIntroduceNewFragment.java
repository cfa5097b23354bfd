/*
 * Supplies the device, model, id, plan source and analytics parameters for a shared introduction
 * page, and decides where the flow goes once that page finishes. All of these values are read from
 * the camera onboarding view model held by the activity. That view model is fetched in
 * onCreateView before the parent's onCreateView runs, so it is set before the parent builds its
 * view. When the page finishes, models that skip the SD card hint go on to the auto-update hint or
 * to the main activity. Every other model goes to the SD card hint page.
 */
package com.jaltatia.iot.view.ipcamera.onboardingv2;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.jaltatia.iot.view.ipcamera.onboardingv2.common.CameraTapoCareIntroduceCommonFragment;
import com.jaltatia.hellotp.activity.MainActivity;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel;
import com.jaltatia.libtapocameranetwork.bean.DeviceModel;
import com.jaltatia.libtdp.bean.TDPCameraDevice;

import io.reactivex.Observable;

import app.bindings.CameraModelResources;

public class CameraTapoCareIntroduceNewFragment extends CameraTapoCareIntroduceCommonFragment {

    private CameraOnBoardingViewModel onboardingViewModel;

    @Override
    protected Observable getPlanCallbackSource() {
        return onboardingViewModel.getPlanObservable();
    }

    @Override
    protected TDPCameraDevice getDevice() {
        return onboardingViewModel.getCameraDevice();
    }

    @Override
    protected DeviceModel getDeviceModel() {
        return onboardingViewModel.getDeviceModel();
    }

    @Override
    protected String getDeviceId() {
        // When there is no camera device, this returns an empty string rather than null.
        return onboardingViewModel.getCameraDevice() != null ? onboardingViewModel
                .getCameraDevice().getDeviceId() : "";
    }

    @Override
    protected String getTrialPlanId() {
        // The trial plan id is taken from the device type reported in the device info.
        return onboardingViewModel.getDeviceInfo().getDeviceType();
    }

    @Override
    protected Pair getAnalyticsParams() {
        return onboardingViewModel.getAnalyticsParams();
    }

    @Override
    protected void finishPage() {
        if (CameraModelResources.skipSdCardHint(onboardingViewModel.getDeviceModel())) {
            // Same rule as the SD card hint page: the auto-update hint is shown only when
            // auto-update is supported but not yet enabled.
            if (onboardingViewModel.isAutoUpdateSupported() && !onboardingViewModel.isAutoUpdateEnabled()) {
                introduceListener.showFragment("CameraAutoUpdateHintFragment.TAG", null);
            } else {
                openMainActivity();
            }
        } else {
            introduceListener.showFragment("CameraSdHintFragment.TAG", null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        onboardingViewModel =
                new ViewModelProvider(requireActivity()).get(CameraOnBoardingViewModel.class);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected void openMainActivity() {
        // The intent needs an activity as its context, so nothing starts when the fragment is
        // detached.
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            startActivity(intent);
        }
    }
}
