/*
 * Request for setSupHoldOn that carries supHoldOn and hoTime.
 */
package com.midetec.iot.devices.dimmablesmartswitch.impl;

import com.midetec.iot.common.Request;

public class SetSupHoldOnRequest extends Request {

  Integer supHoldOn;
  Integer hoTime;

  public Integer getSupHoldOn() {
    return supHoldOn;
  }

  public Integer getHoTime() {
    return hoTime;
  }

  /**
   * The only writer for either field, so callers always set the pair together; passing null leaves
   * that field null.
   */
  public void setHoldOnConfig(Integer supHoldOn, Integer hoTime) {
    this.supHoldOn = supHoldOn;
    this.hoTime = hoTime;
  }

  @Override
  public String getMethod() {
    return "setSupHoldOn";
  }

}
