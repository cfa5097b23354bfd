/*
 * Reads the connected SSID from DeviceInfoManager and returns it without its surrounding quotes,
 * but only when CheckStatusViewModel recognises it as a camera or hub network.
 */
package com.jaltatia.iot.viewmodel.ipcamera.onboardingv2;

import app.wifi.DeviceInfoManager;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

public class CameraInstructionViewModel extends OnBoardingFragmentViewModel {
    public CameraInstructionViewModel(@NonNull Application application) {
        super(application);
    }

    public String getTrimmedDeviceAddress() {
        String deviceAddress = DeviceInfoManager.getInstance().getConnectedSsid();
        String cameraAddress = null;
        // More than two characters are needed so that dropping the first and last leaves at least
        // one; e.g. the 8-character value "Cam_01" with its quotes gives the 6-character Cam_01.
        if (!TextUtils.isEmpty(deviceAddress) && deviceAddress.length() > 2) {
            // Strip the surrounding quotes
            cameraAddress = deviceAddress.substring(1, deviceAddress.length() - 1);
            // A name that is neither a camera nor a hub SSID is dropped, so callers get null both
            // with no connection and on any other network.
            if (!CheckStatusViewModel.isCameraSsid(cameraAddress) && !CheckStatusViewModel.isHubSsid(cameraAddress)) {
                cameraAddress = null;
            }
        }
        return cameraAddress;
    }
}
