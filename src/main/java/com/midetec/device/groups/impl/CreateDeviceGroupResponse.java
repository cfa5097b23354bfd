/*
 * Holds the DeviceGroup returned for a create call, with Lombok-generated accessors.
 */
package com.midetec.device.groups.impl;

import com.midetec.device.groups.model.DeviceGroup;
import com.midetec.iot.common.Response;

import lombok.Getter;
import lombok.Setter;

public class CreateDeviceGroupResponse extends Response {

  @Setter()
  @Getter
  private DeviceGroup deviceGroup;
}
