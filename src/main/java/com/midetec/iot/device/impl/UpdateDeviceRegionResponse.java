/*
 * Response that holds one DeviceRegion of the same type the region update request sends; it is
 * null until set.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.device.model.DeviceRegion;

public class UpdateDeviceRegionResponse extends Response {
  private DeviceRegion deviceRegion;

  public DeviceRegion getDeviceRegion() {
    return deviceRegion;
  }

  public void setDeviceRegion(DeviceRegion deviceRegion) {
    this.deviceRegion = deviceRegion;
  }
}
