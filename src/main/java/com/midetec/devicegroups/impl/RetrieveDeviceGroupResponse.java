/*
 * Result of retrieving one device group: the group itself, a list of device contexts and a list of
 * action names as strings, all set and read through plain accessors.
 */
package com.midetec.devicegroups.impl;

import com.midetec.devicegroups.model.DeviceGroup;
import com.midetec.iot.common.Response;
import com.midetec.iot.context.DeviceContextImpl;

import java.util.List;

public class RetrieveDeviceGroupResponse extends Response {

  private DeviceGroup deviceGroup;
  private List<DeviceContextImpl> devices;
  private List<String> actions;

  public List<String> getActions() {
    return actions;
  }

  public DeviceGroup getDeviceGroup() {
    return deviceGroup;
  }

  public List<DeviceContextImpl> getDevices() {
    return devices;
  }

  public void setActions(List<String> actions) {
    this.actions = actions;
  }

  public void setDeviceGroup(DeviceGroup deviceGroup) {
    this.deviceGroup = deviceGroup;
  }

  public void setDevices(List<DeviceContextImpl> devices) {
    this.devices = devices;
  }
}
