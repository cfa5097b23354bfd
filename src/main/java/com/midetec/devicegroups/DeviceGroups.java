package com.midetec.devicegroups;

/**
 * Empty interface that AbstractDeviceGroups implements, but it declares no methods.
 */
public interface DeviceGroups
{
}
