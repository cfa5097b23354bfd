/*
 * Request that carries one LightTimer to create, under the method name createTimer; the timer
 * stays null until setTimer is called.
 */
package com.midetec.iot.devices.light.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.devices.light.model.LightTimer;

public class CreateLightTimerRequest extends Request {

  private LightTimer timer;



  @Override
  public String getMethod() {
    return "createTimer";
  }

  public LightTimer getTimer() {
    return timer;
  }

  public void setTimer(LightTimer timer) {
    this.timer = timer;
  }
}
