/*
 * Supplies a list of Device configurations through one no-argument get method.
 */
package com.midetec.factory.device;

import com.midetec.iot.config.Device;

import java.util.List;

public interface DeviceConfigSupplier {
    List<Device> get();
}
