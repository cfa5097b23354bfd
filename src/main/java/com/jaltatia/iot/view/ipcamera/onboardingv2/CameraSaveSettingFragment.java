/*
 * Shows a ripple animation while the camera settings are saved, submits the room assignment once
 * per onboarding run, and routes the user by the save outcome. The shared settingsSubmitted flag
 * guards the submit in onViewCreated, so recreating the view does not submit again. onResume
 * resumes saving on the activity view model and observes the save result and firmware info. A
 * success leads to a firmware check for hub onboarding, or to the completion page otherwise. A
 * failure is recorded, counted and flagged as network-unstable before the flow steps back to the
 * avatar or location page.
 */
package com.jaltatia.iot.view.ipcamera.onboardingv2;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.databinding.FragmentCameraV2SaveSettingBinding;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraSaveSettingViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.DialogUtils;

import event.Event2;

import app.bindings.CameraModelResources;

import app.analytics4.DeviceWifiPrefs;

public class CameraSaveSettingFragment extends OnBoardingFragment<FragmentCameraV2SaveSettingBinding, CameraSaveSettingViewModel> {

    private void hideProgress() {
        binding.rippleBackground.stopRippleAnimation();
    }

    private void showFirmwareChecking() {
        DialogUtils.showLoadingMessage(getActivity(), getString(R.string.firmware_checking));
        activityViewModel.checkFirmwareUpdate();
    }

    /**
     * getContentIfNotHandled yields null when there is nothing new to act on, and the early return
     * then leaves the view model, the counters and navigation untouched.
     */
    private void handleSaveResult(Event2<Boolean> resultEvent) {
        Boolean isSuccess = resultEvent.getContentIfNotHandled();
        if (isSuccess == null) {
            return;
        }
        activityViewModel.onSaveResultReceived();
        if (isSuccess) {
            // After a success the observer is removed, so a later emission of the save result
            // cannot run this handler a second time.
            activityViewModel.getSaveResult().removeObservers(this);
            if (activityViewModel.isHubOnBoarding()) {
                showFirmwareChecking();
            } else {
                showCompleteFragment();
            }
        } else {
            DeviceWifiPrefs.recordSaveFailed(activityViewModel.getCameraDevice(), activityViewModel.getOnBoardingSource(), activityViewModel.getSessionId(), activityViewModel.nickname.get());
            // CameraSetLocationFragment observes this event and shows a five-second
            // network-unstable tip when it carries true. It is one of the two pages this branch
            // navigates back to.
            activityViewModel.getNetworkUnstableEvent().postValue(new Event2<>(true));
            // The failure count is read and written back plus one, so each failed save raises it
            // by exactly one.
            activityViewModel.saveFailCount.set(activityViewModel.saveFailCount.get() + 1);
            activityViewModel.onSaveFailed();
            if (activityViewModel.isHubOnBoarding()) {
                navigator.showFragment("DorviDorSetAvatarFragment", null);
            } else {
                navigator.showFragment("CameraSetLocationFragment.TAG", null);
            }
        }
    }

    private void initView() {
        // Reading a string resource needs an attached context, which is why the room name is only
        // set when the fragment is added.
        if (isAdded()) {
            fragmentViewModel.roomName.set(getString(R.string.oboarding_new_ipc_configuring));
        }
        binding.rippleBackground.startRippleAnimation();
    }

    private void submitSettings(String roomId, String deviceId) {
        fragmentViewModel.assignDeviceRoom(roomId, deviceId);
    }

    private void updateDeviceImage() {
        binding.signalImage.setImageResource(CameraModelResources.getAnimateImage(activityViewModel.getDeviceModel()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_camera_v2_save_setting;
    }


    @Override
    public CameraSaveSettingViewModel createViewModel() {
        return ViewModelProviders.of(this).get(CameraSaveSettingViewModel.class);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.img_close:
                if (!isAdded()) {
                    return;
                }
                activityViewModel.exitOnBoarding(20001);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideProgress();
        DialogUtils.dismissLoadingDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        activityViewModel.resumeSaveSettings();
        activityViewModel.getSaveResult().observe(this, this::handleSaveResult);
        activityViewModel.getFirmwareInfo().observe(this, this::handleFirmwareInfoResult);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        updateDeviceImage();
        navigator.onPageShown();
        if (!activityViewModel.settingsSubmitted.get()) {
            submitSettings(activityViewModel.roomId,
                           activityViewModel.getCameraDevice() != null ? activityViewModel.getCameraDevice().getDeviceId() : null);
            activityViewModel.settingsSubmitted.set(true);
        }
    }
}
