package com.midetec.iot.device;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.devices.DeviceContext;

/**
 * Supplies the full context of a device that a request is about to control.
 */
public interface DeviceContextSupplier {

    DeviceContext getDeviceContext(IOTRequest currentIotRequest, DeviceContext deviceToBeControlled);
}
