/*
 * Request with no parameters whose method name is getLightParameters.
 */
package com.midetec.iot.devices.light.impl;

import com.midetec.iot.common.Request;

public class GetLightParametersRequest extends Request {
  @Override
  public String getMethod() {
    return "getLightParameters";
  }
}
