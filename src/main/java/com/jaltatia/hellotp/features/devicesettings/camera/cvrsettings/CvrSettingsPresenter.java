/*
 * Presenter contract that fetches a camera's CVR settings and turns CVR on or off for the device
 * in the given context.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.cvrsettings;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

public interface CvrSettingsPresenter extends MvpPresenter {
    void setCvrEnabled(DeviceContext context, boolean enabled);

    void fetchCvrSettings(DeviceContext context);
}
