/*
 * Response that holds one DeviceHelloIotCloud, the type the retrieve and update requests also use;
 * it is null until set.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.device.model.DeviceHelloIotCloud;

public class RetrieveHelloIotCloudConfigResponse extends Response {

  private DeviceHelloIotCloud helloIotCloud;

  public DeviceHelloIotCloud getHelloIotCloud() {
    return helloIotCloud;
  }

  public void setHelloIotCloud(DeviceHelloIotCloud helloIotCloud) {
    this.helloIotCloud = helloIotCloud;
  }
}
