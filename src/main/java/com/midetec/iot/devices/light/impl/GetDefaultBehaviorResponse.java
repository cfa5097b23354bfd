/*
 * Reply holding two LightState values, hardOn and softOn, plus one RePowerState, each a plain
 * field with a getter and setter. Nothing is checked or derived, so any of the three may be null
 * when it was never set.
 */
package com.midetec.iot.devices.light.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.common.RePowerState;

public class GetDefaultBehaviorResponse extends Response {
  private LightState hardOn;
  private RePowerState rePowerState;
  private LightState softOn;

  public LightState getHardOn() {
    return hardOn;
  }

  public RePowerState getRePowerState() {
    return rePowerState;
  }

  public LightState getSoftOn() {
    return softOn;
  }

  public void setHardOn(LightState hardOn) {
    this.hardOn = hardOn;
  }

  public void setRePowerState(RePowerState rePowerState) {
    this.rePowerState = rePowerState;
  }

  public void setSoftOn(LightState softOn) {
    this.softOn = softOn;
  }
}
