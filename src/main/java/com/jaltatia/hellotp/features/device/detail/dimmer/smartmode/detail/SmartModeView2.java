/*
 * Presenter contract for the smart mode detail screen, bound to a SmartModeDetailView; each
 * operation receives the DeviceContext it acts on instead of holding one.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.smartmode.detail;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.smartplug.impl.model.SmartMode;

interface SmartModeView2 extends MvpPresenter<SmartModeDetailView> {

    void onDeviceLoaded(DeviceContext deviceContext);
    void addSmartMode(DeviceContext deviceContext, SmartMode smartMode);

    void loadDefaultManualAction(DeviceContext deviceContext);
    void deleteSmartMode(DeviceContext deviceContext, String id);
    void editSmartMode(DeviceContext deviceContext, SmartMode smartMode);
}
