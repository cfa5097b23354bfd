package com.jaltatia.iot.model.home;

import com.jaltatia.iot.kasadevices.kasatrv.utils.KasaTrvHelper;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;

import app.model2.PendingStatus;

/**
 * A device row of the home and room lists. As a PendingStatus its title is the device id, its
 * description the device id MD5 and its action label the device name.
 */
public class LocalDeviceBean extends PendingStatus {

    private final BaseALIoTDevice device;
    private boolean newDevice;
    private boolean added;
    private boolean selected;

    public LocalDeviceBean(BaseALIoTDevice device) {
        this.device = device;
    }

    public BaseALIoTDevice getDevice() {
        return device;
    }

    public String getDeviceId() {
        return device == null ? null : device.getDeviceId();
    }

    public String getDeviceIdMd5() {
        return device == null ? null : device.getDeviceIdMD5();
    }

    public boolean isOnline() {
        return device != null && device.isOnline();
    }

    public boolean isKasaDevice() {
        return device instanceof ALKasaDevice;
    }

    /** Shared devices cannot be moved or unfavorited. */
    public boolean isMovable() {
        return device != null && !device.isUserRoleTypeDevice();
    }

    /** Removal of a KE100 thermostatic valve is reported to the TRV analytics. */
    public boolean isAnalyticsEnabled() {
        return KasaTrvHelper.INSTANCE.isKe100Device(device);
    }

    public boolean isNewDevice() {
        return newDevice;
    }

    public void setNewDevice(boolean newDevice) {
        this.newDevice = newDevice;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isAdded() {
        return added;
    }

    @Override
    public String getTitle() {
        return getDeviceId();
    }

    @Override
    public String getDescription() {
        return getDeviceIdMd5();
    }

    @Override
    public String getActionLabel() {
        return device == null ? null : device.getDeviceName();
    }
}
