package com.jaltatia.hellotp.features.groups.detail.control;

import com.midetec.devicegroups.model.DeviceGroup;

/**
 * Gives a group control page the group it controls.
 */
public interface DeviceGroupProvider {

    DeviceGroup getDeviceGroup();
}
