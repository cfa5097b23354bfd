package com.midetec.devicegroups.impl;

import com.midetec.iot.common.Request;

/**
 * Removes one device from every group that holds it.
 */
public class DeleteDeviceFromDeviceGroupsRequest extends Request {
  private String deviceId;

  public String getDeviceId() {
    return deviceId;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  @Override
  public String getMethod() {
    return "deleteDeviceFromDeviceGroups";
  }
}
