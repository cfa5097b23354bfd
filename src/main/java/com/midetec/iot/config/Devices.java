/*
 * Holds the list of Device entries and finds one by device type and model.
 */
package com.midetec.iot.config;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class Devices {

  @ElementList(entry = "Device",inline = true, name = "Device",required = true)
  private List<Device> device;

  public List<Device> getDevice() {
    return device;
  }

  public void setDevice(List<Device> device) {
    this.device = device;
  }

  /**
   * Returns the first entry whose type and model both equal the arguments exactly, case included.
   * For entries ("A", no model) and ("A", "X"), asking for ("A", "X") skips the first and returns
   * the second. A null list, null arguments or no match all give null.
   */
  public Device getDevice(String deviceType, String model) {
    if(this.device == null) {
      return null;
    }

    if(deviceType == null) {
      return null;
    }

    if(model == null) {
      return null;
    }

    for(Device device : this.device) {
      if(device.getDeviceType() == null || device.getModel() == null) {
        continue;
      }

      if(device.getDeviceType().equals(deviceType) && device.getModel().equals(model)) {
        return device;
      }
    }
    return null;
  }
}
