/*
 * Hides devices from the list. It excludes any device that is both a parent device and a class-A
 * device, and any device whose type resolves to UNKNOWN.
 */
package com.jaltatia.hellotp.features.device.devicelist;

import com.jaltatia.hellotp.features.device.filter.AbstractDeviceListFilter;
import com.jaltatia.hellotp.model.DeviceType;
import com.midetec.iot.devices.DeviceContext;

import app.device.util.DeviceUtils;

public class DeviceListDisplayFilter extends AbstractDeviceListFilter {

    @Override
    public boolean excludeDevice(DeviceContext device) {
        if (DeviceUtils.isParentDevice(device) && DeviceUtils.isClassADevice(device)) {
            return true;
        }
        return DeviceType.getDeviceTypeFrom(device) == DeviceType.UNKNOWN;
    }

}
