/*
 * Response that carries a ResetDeviceOptions value of the same nested type ResetDeviceRequest
 * holds; it stays null until setOptions runs.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Response;

public class ResetDeviceResponse extends Response {

  private ResetDeviceRequest.ResetDeviceOptions options;

  public ResetDeviceRequest.ResetDeviceOptions getOptions() {
    return options;
  }

  public void setOptions(
      ResetDeviceRequest.ResetDeviceOptions options) {
    this.options = options;
  }
}
