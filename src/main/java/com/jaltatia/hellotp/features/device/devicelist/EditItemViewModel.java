package com.jaltatia.hellotp.features.device.devicelist;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;

import app.device3.IotDevice;

/**
 * Placeholder row for the edit entry; it has no device, no name and a fixed id of "edit", so it is
 * never online.
 */
public class EditItemViewModel implements IotDevice {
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
        return "edit";
    }

    @Override
    public String getName() {
        return null;
    }
}
