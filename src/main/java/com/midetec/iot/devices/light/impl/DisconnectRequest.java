/*
 * Request with no parameters whose method name is disconnect.
 */
package com.midetec.iot.devices.light.impl;

import com.midetec.iot.common.Request;

public class DisconnectRequest extends Request {
  @Override
  public String getMethod() {
    return "disconnect";
  }
}
