/*
 * Carries the DeviceGroup to create. getMethod gives the key that the factory and
 * AbstractDeviceGroups.invoke use to dispatch it.
 */
package com.midetec.device.groups.impl;

import com.midetec.device.groups.model.DeviceGroup;
import com.midetec.iot.common.Request;

import lombok.Getter;
import lombok.Setter;

public class CreateDeviceGroupRequest extends Request {

  @Getter
  @Setter
  private DeviceGroup deviceGroup;

  @Override
  public String getMethod() {
    return "createDeviceGroup";
  }

}
