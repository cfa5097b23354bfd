/*
 * Response to a create call, adding only the returned device group to the shared response base.
 */
package com.midetec.devicegroups.impl;

import com.midetec.devicegroups.model.DeviceGroup;
import com.midetec.iot.common.Response;

public class CreateDeviceGroupResponse extends Response {
  private DeviceGroup deviceGroup;

  public DeviceGroup getDeviceGroup() {
    return deviceGroup;
  }

  public void setDeviceGroup(DeviceGroup deviceGroup) {
    this.deviceGroup = deviceGroup;
  }
}
