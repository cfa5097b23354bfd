/*
 * Reply to getSupHoldOn that carries two Integers, supHoldOn and hoTime.
 */
package com.midetec.iot.devices.dimmablesmartswitch.impl;

import com.midetec.iot.common.Response;

public class GetSupHoldOnResponse extends Response {

  /**
   * Package-private and boxed, so both fields are null until set.
   */
  Integer supHoldOn;
  Integer hoTime;

  public Integer getSupHoldOn() {
    return supHoldOn;
  }

  public void setSupHoldOn(Integer supHoldOn) {
    this.supHoldOn = supHoldOn;
  }

  public Integer getHoTime() {
    return hoTime;
  }

  public void setHoTime(Integer hoTime) {
    this.hoTime = hoTime;
  }
}
