/*
 * Request with no parameters whose method name is getLightDetails.
 */
package com.midetec.iot.devices.light.impl;

import com.midetec.iot.common.Request;

public class GetLightDetailsRequest extends Request {

  @Override
  public String getMethod() {
    return "getLightDetails";
  }
}
