package com.jaltatia.hellotp.features.setup.quicksetup;

import android.os.Bundle;

import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.softapconfig.TPScanResult;
import com.midetec.iot.devices.DeviceContext;

/**
 * Activity hosting the quick-setup pages (network list, configuration progress): gives the pages
 * the device being set up and takes their results.
 */
public interface QuickSetupHost {

    DeviceType getDeviceType();

    DeviceContext getDeviceContext();

    void onNetworkSelected(TPScanResult scanResult);

    void onNetworkPasswordEntered(TPScanResult scanResult, String password);

    void showConnectToYourWifi(Bundle args);
}
