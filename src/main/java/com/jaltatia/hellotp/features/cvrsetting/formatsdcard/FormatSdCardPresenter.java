/*
 * Declares the presenter operations for the SD card format screen: reading the current format
 * state and starting a format, each for a non-null DeviceContext.
 */
package com.jaltatia.hellotp.features.cvrsetting.formatsdcard;

import androidx.annotation.NonNull;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

/**
 * Interface to be implemented by FormatSdCard presenter.
 */
public interface FormatSdCardPresenter extends MvpPresenter {
    void loadFormatState(@NonNull DeviceContext deviceContext);
    void formatSdCard(@NonNull DeviceContext deviceContext);
}
