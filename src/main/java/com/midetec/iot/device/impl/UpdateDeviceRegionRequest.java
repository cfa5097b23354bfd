/*
 * Request that reports "updateDeviceRegion" and carries one DeviceRegion, the same type its
 * response returns; the region is null until set.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.device.model.DeviceRegion;

public class UpdateDeviceRegionRequest extends Request {
  private DeviceRegion deviceRegion;

  public DeviceRegion getDeviceRegion() {
    return deviceRegion;
  }

  @Override
  public String getMethod() {
    return "updateDeviceRegion";
  }

  public void setDeviceRegion(DeviceRegion deviceRegion) {
    this.deviceRegion = deviceRegion;
  }
}
