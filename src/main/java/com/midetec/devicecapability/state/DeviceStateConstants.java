package com.midetec.devicecapability.state;

/**
 * Empty interface in the state package that declares no constants or methods.
 */
public interface DeviceStateConstants
{
}
