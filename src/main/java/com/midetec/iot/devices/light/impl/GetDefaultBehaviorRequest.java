/*
 * Request with no parameters whose method name is getDefaultBehavior.
 */
package com.midetec.iot.devices.light.impl;

import com.midetec.iot.common.Request;

public class GetDefaultBehaviorRequest extends Request {
  @Override
  public String getMethod() {
    return "getDefaultBehavior";
  }
}
