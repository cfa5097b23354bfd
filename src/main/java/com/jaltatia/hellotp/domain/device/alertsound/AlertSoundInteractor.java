package com.jaltatia.hellotp.domain.device.alertsound;

import app.coroutine.CoroutineResultListener;

import com.midetec.iot.devices.DeviceContext;

import concurrent.AppSettingStream;

/**
 * An interactor to handle the triggering of audio alerts.
 */
public interface AlertSoundInteractor extends CoroutineResultListener {

    /**
     * state true starts the siren and false stops it; the outcome is delivered through the
     * returned stream.
     */
    AppSettingStream playSiren(DeviceContext device, boolean state);
}
