/*
 * Request for setGentleOffTime that carries a single Integer, gentleOffTime.
 */
package com.midetec.iot.devices.dimmablesmartswitch.impl;

import com.midetec.iot.common.Request;

public class SetGentleOffTimeRequest extends Request {

  /**
   * Package-private and boxed, so it is null until set and nothing here checks its range.
   */
  Integer gentleOffTime;

  public Integer getGentleOffTime() {
    return gentleOffTime;
  }

  public void setGentleOffTime(Integer gentleOffTime) {
    this.gentleOffTime = gentleOffTime;
  }

  @Override
  public String getMethod() {
    return "setGentleOffTime";
  }

}
