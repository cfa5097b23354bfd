/*
 * Request with no parameters whose method name is getRealTimePowerConsumption.
 */
package com.midetec.iot.devices.light.impl;

import com.midetec.iot.common.Request;

public class GetRealTimePowerConsumptionRequest extends Request {
  @Override
  public String getMethod() {
    return "getRealTimePowerConsumption";
  }
}
