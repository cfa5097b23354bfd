package com.jaltatia.hellotp.features.onboarding;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.model.ScanNetwork;
import com.midetec.iot.devices.common.APInfo;

/** What an onboarding flow knows so far about the device being set up; passed between its screens. */
public interface OnboardingContext {

    AddDeviceViewType getAddDeviceViewType();

    String getModel();

    Object getData();

    APInfo getAccessPointInfo();

    ScanNetwork getScannedNetworks();

    String getBLEDeviceAddress();

    int getBLEProtocolVer();

    OnboardingStep getCurrentOnboardingStep();

    Boolean getNeedToUpdateFirmware();

    String getAuthorizationUrl();
}
