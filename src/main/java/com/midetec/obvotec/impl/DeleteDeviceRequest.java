package com.midetec.obvotec.impl;

import com.midetec.iot.common.Request;

import lombok.Getter;
import lombok.Setter;

/**
 * Request to remove a device from the smart actions, keyed by deviceId.
 */
@Getter
@Setter
public class DeleteDeviceRequest extends Request {
  private String deviceId;

  @Override
  public String getMethod() {
    return "deleteDevice";
  }
}
