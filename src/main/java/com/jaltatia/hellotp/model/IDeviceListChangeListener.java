package com.jaltatia.hellotp.model;

/**
 * Interface to know when the devices list is being updated.
 */
public interface IDeviceListChangeListener {
}
