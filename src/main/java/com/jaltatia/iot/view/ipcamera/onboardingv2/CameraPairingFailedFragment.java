/*
 * Shows the pairing-failed screen of camera onboarding: three troubleshooting hints chosen for the
 * device model and alias, plus contact-us text bound to the device model and MAC. The bottom
 * button sends the user back to the post-setup camera search, and the toolbar back arrow ends the
 * flow with result code 20001. The hints are filled once when the view is created, while the
 * contact text is bound again on every resume.
 */
package com.jaltatia.iot.view.ipcamera.onboardingv2;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.databinding.FragmentCameraV2PairingFailedBinding;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.PairingFailedViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapocameranetwork.bean.DeviceModel;

import app.bindings.CameraModelResources;

public class CameraPairingFailedFragment extends OnBoardingFragment<FragmentCameraV2PairingFailedBinding, PairingFailedViewModel> {

    @Override
    public PairingFailedViewModel createViewModel() {
        return ViewModelProviders.of(this).get(PairingFailedViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_camera_v2_pairing_failed;
    }

    @Override
    public void onClick(View v) {
        // Only the bottom button is handled; any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.btn_bottom:
                navigator.navigateTo("CameraSearchAfterSetupFragment.TAG", null);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binding here, and not only at view creation, keeps the contact text in step with the
        // current device model and MAC each time the screen comes back to the foreground.
        DeviceModel deviceModel = activityViewModel.getDeviceModel();
        QuickSetupUtils.bindDeviceInfo(getActivity(), binding.contactUsText, deviceModel, activityViewModel.getDeviceMac());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        navigator.initNavigator();

        setupViews();

        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View ignored) {
        activityViewModel.finishWithResult(20001);
    }

    private void setupViews() {
        // Each hint resource comes from CameraModelResources for the model and alias. The first
        // hint is also formatted with hintArg, and the second also depends on whether the device
        // is a sub-camera.
        binding.pointView1.setContent(
                getString(CameraModelResources.getPairFailedHint1(activityViewModel.getDeviceModel(),
                        activityViewModel.getDeviceAlias()), activityViewModel.hintArg.get()));
        binding.pointView2.setContent(
                getString(CameraModelResources.getPairFailedHint2(activityViewModel.getDeviceModel(),
                        activityViewModel.getDeviceAlias(), activityViewModel.isSubCamera.get())));
        binding.pointView3.setContent(
                getString(CameraModelResources.getPairFailedHint3(activityViewModel.getDeviceModel(),
                        activityViewModel.getDeviceAlias())));
    }

}
