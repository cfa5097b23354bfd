/*
 * Carries the DeviceGroup to update. getMethod gives "updateDeviceGroup", the key used by the
 * factory and AbstractDeviceGroups.invoke.
 */
package com.midetec.device.groups.impl;

import com.midetec.device.groups.model.DeviceGroup;
import com.midetec.iot.common.Request;

import lombok.Getter;
import lombok.Setter;

public class UpdateDeviceGroupRequest extends Request {

  @Getter
  @Setter
  private DeviceGroup deviceGroup;

  @Override
  public String getMethod() {
    return "updateDeviceGroup";
  }

}
