/*
 * Package-private presenter contract that reads the SD card encryption state and turns encryption
 * on or off for a device.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.cvrsettings.encrypt;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

interface SdcardEncryptionPresenter extends MvpPresenter {
    void setSdEncryption(DeviceContext deviceContext, boolean enable);

    void fetchSdEncryption(DeviceContext deviceContext);
}
