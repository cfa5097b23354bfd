/*
 * Answers, per device id, which Kasa detection features a camera supports. Each method looks up
 * the DeviceContext for the id and passes it to a single capability check.
 */
package com.jaltatia.iot.view.ipcamera.preview.mode.kasa;

import com.jaltatia.hellotp.features.devicesettings.camera.CameraSettingOptionsAvailabilityHelper;
import com.midetec.iot.devices.DeviceContext;

import camera.intelligence.IntelligenceChecks;
import devices.app.AppDeviceUtils;

public class KasaDetectionAvailability {

    /**
     * True when the device supports motion tracking, as judged by the camera settings helper.
     */
    public static boolean isFeatureAvailable(String deviceId) {
        DeviceContext deviceContext = AppDeviceUtils.getDeviceContext(deviceId);
        return CameraSettingOptionsAvailabilityHelper.supportsMotionTracking(deviceContext);
    }

    public static boolean isHumanDetectionEnabled(String deviceId) {
        DeviceContext deviceContext = AppDeviceUtils.getDeviceContext(deviceId);
        return IntelligenceChecks.IntelligenceChecker.hasPersonFeature(deviceContext);
    }

    /**
     * The answer here comes from the baby-cry capability check.
     */
    public static boolean isSoundDetectionEnabled(String deviceId) {
        DeviceContext deviceContext = AppDeviceUtils.getDeviceContext(deviceId);
        return IntelligenceChecks.IntelligenceChecker.hasBabyCryFeature(deviceContext);
    }

    /**
     * Uses the same person-feature check as isHumanDetectionEnabled, so the two always agree for a
     * given device.
     */
    public static boolean isAiDetectionEnabled(String deviceId) {
        DeviceContext deviceContext = AppDeviceUtils.getDeviceContext(deviceId);
        return IntelligenceChecks.IntelligenceChecker.hasPersonFeature(deviceContext);
    }

}
