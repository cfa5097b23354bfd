/*
 * Single-method contract mapping a request context and a device id to a region string.
 */
package com.midetec.iot.device;

import com.midetec.iot.IOTRequest;

public interface DeviceRegionProvider {

  public String getDeviceRegion(IOTRequest iotRequest, String deviceId);

}
