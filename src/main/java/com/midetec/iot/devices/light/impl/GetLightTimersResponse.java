/*
 * Reply holding a list of LightTimer objects; the list is stored and returned by reference and is
 * null until set.
 */
package com.midetec.iot.devices.light.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.devices.light.model.LightTimer;

import java.util.List;

public class GetLightTimersResponse extends Response {

  private List<LightTimer> timers;

  public List<LightTimer> getTimers() {
    return timers;
  }

  public void setTimers(List<LightTimer> timers) {
    this.timers = timers;
  }
}
