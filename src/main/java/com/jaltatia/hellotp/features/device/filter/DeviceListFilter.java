/*
 * Contract for device list filters: filter returns the devices that are kept, and excludeDevice
 * decides for one device; instances are Serializable.
 */
package com.jaltatia.hellotp.features.device.filter;

import com.midetec.iot.devices.DeviceContext;

import java.io.Serializable;
import java.util.List;

public interface DeviceListFilter extends Serializable {

    List<DeviceContext> filter(List<DeviceContext> devices);

    boolean excludeDevice(DeviceContext device);
}
