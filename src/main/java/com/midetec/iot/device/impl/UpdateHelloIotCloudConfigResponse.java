/*
 * Response that holds one DeviceHelloIotCloud of the same type the update request sends; it is
 * null until setHelloIotCloud runs.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.device.model.DeviceHelloIotCloud;

public class UpdateHelloIotCloudConfigResponse extends Response {

  private DeviceHelloIotCloud helloIotCloud;

  public DeviceHelloIotCloud getHelloIotCloud() {
    return helloIotCloud;
  }

  public void setHelloIotCloud(DeviceHelloIotCloud helloIotCloud) {
    this.helloIotCloud = helloIotCloud;
  }
}
