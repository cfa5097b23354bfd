/*
 * Declares the two presenter operations for CVR settings: loading them for a device and turning
 * CVR on or off, each needing a non-null DeviceContext.
 */
package com.jaltatia.hellotp.features.cvrsetting;

import androidx.annotation.NonNull;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

/**
 * Interface to be implemented by CVR settings presenter.
 */
public interface CvrSettingPresenter extends MvpPresenter {
    void loadCvrSettings(@NonNull DeviceContext deviceContext);

    void setCvrEnabled(boolean enabled, @NonNull DeviceContext deviceContext);
}
