/*
 * Request with no parameters whose method name is getLightState.
 */
package com.midetec.iot.devices.light.impl;

import com.midetec.iot.common.Request;

public class GetLightStateRequest extends Request {

  @Override
  public String getMethod() {
    return "getLightState";
  }
}
