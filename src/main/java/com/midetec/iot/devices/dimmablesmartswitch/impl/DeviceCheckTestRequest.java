/*
 * Request whose getMethod returns deviceCheckTest, the key the factory maps it under.
 */
package com.midetec.iot.devices.dimmablesmartswitch.impl;

import com.midetec.iot.common.Request;

public class DeviceCheckTestRequest extends Request {

  /**
   * Public and also reachable through accessors; it stays null unless set.
   */
  public Integer type;

  @Override
  public String getMethod() {
    return "deviceCheckTest";
  }

  public Integer getType() {
    return type;
  }

  public void setType(Integer type) {
    this.type = type;
  }
}
