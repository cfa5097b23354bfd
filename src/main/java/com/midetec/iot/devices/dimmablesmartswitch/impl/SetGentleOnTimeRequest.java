/*
 * Request for setGentleOnTime that carries a single Integer, gentleOnTime.
 */
package com.midetec.iot.devices.dimmablesmartswitch.impl;

import com.midetec.iot.common.Request;

public class SetGentleOnTimeRequest extends Request {

  /**
   * Private, so the setter is the only way to write it; it is null until set.
   */
  private Integer gentleOnTime;

  public Integer getGentleOnTime() {
    return gentleOnTime;
  }

  public void setGentleOnTime(Integer gentleOnTime) {
    this.gentleOnTime = gentleOnTime;
  }

  @Override
  public String getMethod() {
    return "setGentleOnTime";
  }

}
