/*
 * Holds the endpoint configuration it receives from IOTCloudClient and defines no request methods.
 */
package com.midetec.iotcloud;

import com.midetec.iot.config.EndpointConfig;

public class DeviceDiscoveryClient {

  private EndpointConfig endpoint;

  public DeviceDiscoveryClient(EndpointConfig endpoint) {
    this.endpoint = endpoint;
  }
}
