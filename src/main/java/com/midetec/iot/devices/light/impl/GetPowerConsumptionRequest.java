/*
 * Request with no parameters whose method name is getPowerConsumption.
 */
package com.midetec.iot.devices.light.impl;

import com.midetec.iot.common.Request;

public class GetPowerConsumptionRequest extends Request {
  @Override
  public String getMethod() {
    return "getPowerConsumption";
  }
}
