package com.jaltatia.hellotp.features.device.devicelist;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;

import app.device3.IotDevice;

/**
 * Section title row; it has no device and is keyed by its title text, so it is never online.
 */
public class TitleItemViewModel implements IotDevice {
    private final String title;

    public TitleItemViewModel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean isOnline() {
        return false;
    }

    @Override
    public BaseALIoTDevice getBaseDevice() {
        return null;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }
}
