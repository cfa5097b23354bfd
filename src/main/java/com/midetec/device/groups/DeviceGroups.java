/*
 * Empty marker interface that AbstractDeviceGroups implements.
 */
package com.midetec.device.groups;

public interface DeviceGroups {
}
