package com.midetec.devicegroups.impl;

import com.midetec.devicegroups.model.DeviceGroup;
import com.midetec.iot.common.Request;

/**
 * Carries the full group to update; its identity is inside the group.
 */
public class UpdateDeviceGroupRequest extends Request {
  private DeviceGroup deviceGroup;

  public DeviceGroup getDeviceGroup() {
    return deviceGroup;
  }

  public void setDeviceGroup(DeviceGroup deviceGroup) {
    this.deviceGroup = deviceGroup;
  }

  @Override
  public String getMethod() {
    return "updateDeviceGroup";
  }
}
