/*
 * Request with no parameters whose method name is connect.
 */
package com.midetec.iot.devices.light.impl;

import com.midetec.iot.common.Request;

public class ConnectRequest extends Request {
  @Override
  public String getMethod() {
    return "connect";
  }
}
