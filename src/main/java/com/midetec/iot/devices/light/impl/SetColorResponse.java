/*
 * Reply to setColor carrying one LightState, stored and returned as given and null until set.
 */
package com.midetec.iot.devices.light.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.devices.common.LightState;

public class SetColorResponse extends Response {
  private LightState lightState;

  public LightState getLightState() {
    return lightState;
  }

  public void setLightState(LightState lightState) {
    this.lightState = lightState;
  }
}
