/*
 * Orders devices by alias, ignoring case. A null or empty alias counts as "", so such devices sort
 * before named ones.
 */
package com.jaltatia.hellotp.discovery;

import com.midetec.iot.devices.DeviceContext;

import java.util.Comparator;

import org.apache.commons.lang.StringUtils;

/**
 * Compares two {@link DeviceContext} instances by device alias, ignoring case.
 */
public class DeviceAliasComparator implements Comparator<DeviceContext> {

    @Override
    public int compare(DeviceContext device1, DeviceContext device2) {
        // Both devices must be non-null; only their aliases are given a default.
        return StringUtils.defaultIfEmpty(device1.getDeviceAlias(), "")
                .compareToIgnoreCase(StringUtils.defaultIfEmpty(device2.getDeviceAlias(), ""));
    }
}
