/*
 * Runs the Wi-Fi rescan step of camera onboarding. While visible it loads stored SSIDs, starts a
 * scan when no list is loaded yet and animates a ripple. On a timer it tracks a scan event unless
 * one is already recorded for the device id. When the activity view model reports a connect
 * result, the device's Wi-Fi state is stored in DeviceWifiPrefs under its MAC and the flow moves
 * to the Wi-Fi list. The close icon ends the flow with result code 20001.
 */
package com.jaltatia.iot.view.ipcamera.onboardingv2;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.Utils.TrackingUtils;
import com.jaltatia.iot.databinding.FragmentCameraV2RescanWifiBinding;
import com.jaltatia.iot.view.ipcamera.base.AutoRefreshTimer;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraRescanWifiViewModel;
import com.jaltatia.kasa_android.R;

import event.Event2;

import app.bindings.CameraModelResources;

import app.analytics4.DeviceWifiPrefs;

public class CameraRescanWifiFragment extends OnBoardingFragment<FragmentCameraV2RescanWifiBinding, CameraRescanWifiViewModel> implements AutoRefreshTimer.RefreshListener {

    /**
     * Replaced with a new timer on each resume where a scan is already running; it stays null if
     * no scan was running at any resume.
     */
    private AutoRefreshTimer refreshTimer;

    @Override
    public CameraRescanWifiViewModel createViewModel() {
        return ViewModelProviders.of(this).get(CameraRescanWifiViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return  R.layout.fragment_camera_v2_rescan_wifi;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.img_close) {
            return;
        }
        // Guards against a click that arrives after the fragment has been detached from its
        // activity.
        if (!isAdded()) {
            return;
        }
        activityViewModel.finishWithResult(20001);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs before startWifiScan below, so a timer is created only if a scan was already
        // in progress when the screen resumed.
        startAutoRefresh();
        activityViewModel.loadSsids();
        if (!activityViewModel.isWifiListLoaded()) {
            activityViewModel.startWifiScan();
        }
        binding.rippleBackground.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The ripple is started in onResume and stopped here, so it only animates while the screen
        // is visible.
        binding.rippleBackground.stop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setWifiIcon();
        navigator.initNavigator();

        activityViewModel.getConnectResult().observe(this, new Observer<Event2<Boolean>>() {
            @Override
            public void onChanged(Event2<Boolean> event) {
                Boolean success = event.getContent();
                // Null content is ignored: no preference is written and no navigation happens.
                if (success == null) {
                    return;
                }
                if (success) {
                    DeviceWifiPrefs.setWifiOn(activityViewModel.getDeviceMac());
                } else {
                    DeviceWifiPrefs.setWifiOff(activityViewModel.getDeviceMac());
                }
                // Both success and failure lead to the Wi-Fi list, once the outcome has been
                // stored for the device MAC.
                navigator.navigateTo("CameraWifiListFragment.TAG", null);
            }
        });
    }

    private void startAutoRefresh() {
        if (!activityViewModel.isWifiScanning()) {
            return;
        }
        refreshTimer = new AutoRefreshTimer(0L, 3000L, this);
        refreshTimer.register(this);
    }

    private void setWifiIcon() {
        int wifiIconAnimate = CameraModelResources.getAnimateImage(activityViewModel.getDeviceModel());
        binding.deviceImage.setImageResource(wifiIconAnimate);
    }

    @Override
    public void onRefresh() {
        // Each tick does work only while a scan is running and no event is yet recorded for this
        // device id.
        if (activityViewModel.isWifiScanning() && !activityViewModel.isEventTracked(activityViewModel.getDeviceId())) {
            refreshWifiList();
        }
    }

    private void refreshWifiList() {
        TrackingUtils.trackEvent(activityViewModel.getDeviceId(), null, null);
    }

}
