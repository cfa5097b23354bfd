/*
 * Request with no parameters whose method name is erasePowerConsumptionStats.
 */
package com.midetec.iot.devices.light.impl;

import com.midetec.iot.common.Request;

public class ErasePowerConsumptionStatsRequest extends Request {
  @Override
  public String getMethod() {
    return "erasePowerConsumptionStats";
  }
}
