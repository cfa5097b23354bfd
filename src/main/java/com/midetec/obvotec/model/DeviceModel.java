package com.midetec.obvotec.model;

/**
 * One entry of the device model listing returned by listDeviceModels.
 */
public class DeviceModel
{
}
