/*
 * Request with no parameters whose method name is getTimers.
 */
package com.midetec.iot.devices.light.impl;

import com.midetec.iot.common.Request;

public class GetLightTimersRequest extends Request {
  @Override
  public String getMethod() {
    return "getTimers";
  }
}
