/*
 * Drives the onboarding step in which the camera is connected to the router. It shows a
 * connect-router image for the device model, and the next button picks the following screen. If
 * Wi-Fi is ready, it records that, tells the activity view model and opens the wired-connecting
 * screen. If a stored flag says location permission was refused, Wi-Fi only has to be switched on,
 * and a dialog offers to enable it when it is off. In every other case the location-permission
 * screen opens.
 */
package com.jaltatia.iot.view.ipcamera.onboardingv2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.Utils.SpannableTextUtils;
import com.jaltatia.iot.databinding.FragmentCameraConnectRouterBinding;
import com.jaltatia.iot.view.quicksetup.base.wifi.WiFiEnvironmentChecker;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraConnectRouterViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;
import com.jaltatia.libcloud.utils.SP;

import app.bindings.CameraModelResources;

import app.analytics4.DeviceWifiPrefs;

/***
 * Fragment to introduce to user to connect to router and reset Camera device.
 */
public class CameraConnectRouterFragment extends OnBoardingFragment<FragmentCameraConnectRouterBinding, CameraConnectRouterViewModel> {

    /**
     * Kept so that repeated taps reuse the open dialog instead of stacking new ones, and so both
     * dialog buttons can dismiss it.
     */
    private TPMaterialDialogV2 dialog;
    private Activity activity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_camera_connect_router;
    }

    @Override
    public CameraConnectRouterViewModel createViewModel() {
        return ViewModelProviders.of(this).get(CameraConnectRouterViewModel.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity, or this cast throws ClassCastException; the Wi-Fi
        // checks and the dialog use this reference.
        activity = (Activity) context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quicksetup_introduce_commmon_next:
                // The default of false treats a missing key as never refused, so without Wi-Fi the
                // user goes to the location-permission screen.
                boolean isRefused = SP.getInstance().getBoolean("has_refused_location_permission", false);

                boolean isRouterConnected = WiFiEnvironmentChecker.isWifiReady(getActivity());
                // Wi-Fi readiness is checked first, so the refused flag only matters when Wi-Fi is
                // not ready.
                if (isRouterConnected) {
                    DeviceWifiPrefs.recordWifiReady();
                    activityViewModel.onRouterConnected();
                    // Every branch stops the button's loading state before it navigates or shows
                    // the dialog.
                    binding.btnAction.stopLoading();
                    onBoardingActivity.switchFragment("CameraWiredConnectingFragment.TAG", null);
                } else if (isRefused) {
                    // Location permission was refused before: only require Wi-Fi to be switched on
                    DeviceWifiPrefs.recordLocationPermissionRefused();
                    if (WiFiEnvironmentChecker.isWifiEnabled(activity)) {
                        binding.btnAction.stopLoading();
                        onBoardingActivity.switchFragment("CameraWiredConnectingFragment.TAG", null);
                    } else {
                        binding.btnAction.stopLoading();
                        // The user stays on this screen and must tap next again after turning
                        // Wi-Fi on.
                        showWifiPermissionDialog();
                    }
                } else {
                    binding.btnAction.stopLoading();
                    onBoardingActivity.switchFragment("CameraLocationPermissionFragment.TAG", null);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only delegates to the base class, which inflates the layout from getLayoutId.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The image resource is chosen from the device model held by the activity view model.
        updateLedImage();
        binding.toolbar.setNavigationOnClickListener(this::onNavigationBack);
        // Turns part of the bottom hint into a purple clickable span; tapping it opens the camera
        // reset screen.
        SpannableTextUtils.setClickableText(binding.tvBottomHint, getString(R.string.camera_onboarding_led_not_solid_amber), ContextCompat.getColor(requireActivity(), R.color.common_iot_purple), this::navigateToResetFragment);
    }

    private void onNavigationBack(View view) {
        // 20002 is the same value CameraIdentifyFragment passes when going back.
        activityViewModel.goBack(20002);
    }

    private void navigateToResetFragment() {
        onBoardingActivity.switchFragment("CameraResetFragment.TAG", null);
    }

    private void updateLedImage() {
        binding.ivConnectRouter.setImageResource(CameraModelResources.getConnectRouterImage(activityViewModel.getDeviceModel()));
    }

    /***
     * show wifi permission dialog
     */
    void showWifiPermissionDialog() {
        // Returns early while a dialog is already showing, so a second tap does not open another
        // one.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        View ownView = LayoutInflater.from(activity).inflate(R.layout.layout_wifi_on_new, null, false);
        ownView.findViewById(R.id.tv_permission_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        ownView.findViewById(R.id.tv_permission_allow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enabling Wi-Fi does not navigate anywhere; the user returns to this screen and
                // taps next again.
                WiFiEnvironmentChecker.enableWifi(activity);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        TPMaterialDialogV2.Builder builder = new TPMaterialDialogV2.Builder(activity);
        builder.setContentView(ownView);
        // With both outside touches and back cancellation off, the dialog closes only through its
        // two buttons.
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false);
        builder.setMargins(8, 8);
        dialog = builder.create();
        dialog.show();
    }
}
