/*
 * Request that reports "updateHelloIotCloudConfig" and carries one DeviceHelloIotCloud, the type
 * the retrieve request and both responses share; it is null until set.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.device.model.DeviceHelloIotCloud;

public class UpdateHelloIotCloudConfigRequest extends Request {

  private DeviceHelloIotCloud helloIotCloud;

  public DeviceHelloIotCloud getHelloIotCloud() {
    return helloIotCloud;
  }

  @Override
  public String getMethod() {
    return "updateHelloIotCloudConfig";
  }

  public void setHelloIotCloud(DeviceHelloIotCloud helloIotCloud) {
    this.helloIotCloud = helloIotCloud;
  }
}
