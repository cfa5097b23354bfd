/*
 * Request to create a device group: it carries the group to create and reports createDeviceGroup
 * as its method name to the shared request handling.
 */
package com.midetec.devicegroups.impl;

import com.midetec.devicegroups.model.DeviceGroup;
import com.midetec.iot.common.Request;

public class CreateDeviceGroupRequest extends Request {

  private DeviceGroup deviceGroup;

  public DeviceGroup getDeviceGroup() {
    return deviceGroup;
  }

  public void setDeviceGroup(DeviceGroup deviceGroup) {
    this.deviceGroup = deviceGroup;
  }

  @Override
  public String getMethod() {
    return "createDeviceGroup";
  }
}
