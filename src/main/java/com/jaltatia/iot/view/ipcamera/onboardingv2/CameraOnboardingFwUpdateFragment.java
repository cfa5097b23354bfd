/*
 * Shows a device's name, room and latest firmware version with its release notes during camera
 * onboarding, and lets the user start a firmware update. Tapping the update button asks the shared
 * activity view model to start the update. The outcome comes back through its updateResult events:
 * success moves on to the completion screen, and failure leaves the user here with a failure
 * message. The toolbar back arrow ends the flow with result code 20001.
 */
package com.jaltatia.iot.view.ipcamera.onboardingv2;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.jaltatia.iot.databinding.FragmentCameraOnboardingFwUpdateBinding;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnboardingFwUpdateViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapocameranetwork.model.LatestFirmwareInfo;

import event.Event2;

import org.apache.commons.lang.BooleanUtils;

public class CameraOnboardingFwUpdateFragment extends OnBoardingFragment<FragmentCameraOnboardingFwUpdateBinding, CameraOnboardingFwUpdateViewModel> {

    @Override
    public CameraOnboardingFwUpdateViewModel createViewModel() {
        return new ViewModelProvider(this).get(CameraOnboardingFwUpdateViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_camera_onboarding_fw_update;
    }

    /**
     * Only the update button is handled; clicks from any other view are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_firmware_update) {
            onUpdateClicked();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: the navigator is set up first and the texts are filled next. Only then is
        // the result observer attached, tied to the view lifecycle so it detaches when the view is
        // destroyed.
        navigator.initNavigator();

        setupViews();
        fillFirmwareInfo();

        observeUpdateResult();
    }

    private void observeUpdateResult() {
        activityViewModel.updateResult.observe(getViewLifecycleOwner(), this::showUpdateResult);
    }

    private void showUpdateResult(Event2<Boolean> event) {
        // A null event, or an event whose content is null, is ignored and nothing changes on
        // screen.
        Boolean success = event != null ? event.getContent() : null;
        if (success == null) {
            return;
        }
        if (BooleanUtils.isTrue(success)) {
            showCompleteFragment();
        } else {
            // A false result keeps the user on this screen and hands the firmware_update_fail
            // string to TSnackbar.
            TSnackbar.z(TSnackbar.t(this), R.string.firmware_update_fail, -1).O();
        }
    }

    private void fillFirmwareInfo() {
        binding.deviceNameText.setText(activityViewModel.deviceName.get());
        binding.locationText.setText(activityViewModel.roomName);

        LatestFirmwareInfo latestFirmwareInfo = activityViewModel.getLatestFirmwareInfo();
        // Without firmware info, the version and description views keep whatever the layout gives
        // them.
        if (latestFirmwareInfo != null) {
            binding.latestVersionText.setText(latestFirmwareInfo.getVersion());
            binding.descriptionText.setText(latestFirmwareInfo.getRelease_log());
        }
    }

    private void onUpdateClicked() {
        activityViewModel.startFirmwareUpdate();
    }

    private void setupViews() {
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);

        // Hub devices get their own tip text; every other device gets the generic firmware tip.
        int tipsTextResId = activityViewModel.isHubDevice() ? R.string.camera_hub_firmware_update_tip : R.string.firmware_update_tip;
        binding.fwUpdateTipsText.setText(tipsTextResId);
    }

    private void onBackClicked(View ignored) {
        activityViewModel.finishWithResult(20001);
    }

}
