/*
 * Request that reports the constant method name "retrieveHelloIotCloudConfig" and carries a
 * DeviceHelloIotCloud value. That is the same type its matching response returns, and it is null
 * until setHelloIotCloud runs.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.device.model.DeviceHelloIotCloud;

public class RetrieveHelloIotCloudConfigRequest extends Request {
  private DeviceHelloIotCloud helloIotCloud;

  public DeviceHelloIotCloud getHelloIotCloud() {
    return helloIotCloud;
  }

  @Override
  public String getMethod() {
    return "retrieveHelloIotCloudConfig";
  }

  public void setHelloIotCloud(DeviceHelloIotCloud helloIotCloud) {
    this.helloIotCloud = helloIotCloud;
  }
}
