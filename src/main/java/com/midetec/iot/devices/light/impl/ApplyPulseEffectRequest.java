/*
 * Request with no parameters whose method name is applyPulseEffect.
 */
package com.midetec.iot.devices.light.impl;

import com.midetec.iot.common.Request;

public class ApplyPulseEffectRequest extends Request {
  @Override
  public String getMethod() {
    return "applyPulseEffect";
  }
}
