/*
 * Request with no parameters whose method name is getFadeOnOff.
 */
package com.midetec.iot.devices.light.impl;

import com.midetec.iot.common.Request;

public class GetFadeOnOffRequest extends Request {
  @Override
  public String getMethod() {
    return "getFadeOnOff";
  }
}
