/*
 * Callbacks a setup host activity gives its step fragments: navigation and reset actions the
 * fragments trigger on button taps, plus the device context and device type they can read.
 */
package com.jaltatia.hellotp.features.setup.iotdevice;

import com.jaltatia.hellotp.model.DeviceType;
import com.midetec.iot.devices.DeviceContext;

public interface IOTDeviceSetupInterface {
    void exitSetup();
    void showNextStep();
    void goBack();
    void exitTroubleshooting();
    void finishSetup();
    void resetDevice();
    void showError();
    void showRetry();
    void startForceReset();
    void showDeviceName(String deviceName);
    void acknowledgeUnsupported();
    void restartInstallation();
    void startZDeviceReset(IOTDeviceChooseResetTypeFragment.ResetZDeviceType resetZDeviceType);
    DeviceContext getDeviceContext();
    DeviceType getDeviceType();
}
