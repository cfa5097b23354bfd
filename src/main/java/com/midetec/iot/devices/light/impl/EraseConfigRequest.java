/*
 * Request with no parameters whose method name is eraseConfig.
 */
package com.midetec.iot.devices.light.impl;

import com.midetec.iot.common.Request;

public class EraseConfigRequest extends Request {
  @Override
  public String getMethod() {
    return "eraseConfig";
  }
}
