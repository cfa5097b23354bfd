package com.midetec.devicegroups.impl;

/**
 * The device.groups request of the same name, under this package's name.
 */
public class ListDeviceGroupsRequest extends com.midetec.device.groups.impl.ListDeviceGroupsRequest {
}
