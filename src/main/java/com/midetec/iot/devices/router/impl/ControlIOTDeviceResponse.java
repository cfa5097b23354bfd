/*
 * Response whose controlStatus holds a list of IOTResponse entries. The field is null until
 * setControlStatus runs, and the getter returns the stored list itself.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.IOTResponse;
import com.midetec.iot.common.Response;

import java.util.List;

public class ControlIOTDeviceResponse extends Response {

  private List<IOTResponse> controlStatus;

  public List<IOTResponse> getControlStatus(){
    return controlStatus;
  }

  public void setControlStatus(
      List<IOTResponse> controlStatus) {
    this.controlStatus = controlStatus;
  }
}
