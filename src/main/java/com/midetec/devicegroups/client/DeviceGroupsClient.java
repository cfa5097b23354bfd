/*
 * Client for the device-groups module: it passes the broker and endpoint config to the shared
 * cloud client, names its module and URL path, and registers this module's request factory when
 * constructed.
 */
package com.midetec.devicegroups.client;

import com.midetec.devicegroups.DeviceGroupsRequestFactory;
import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iotclient.AbstractIOTCloudClient;

public class DeviceGroupsClient extends AbstractIOTCloudClient {

  public DeviceGroupsClient(MessageBroker messageBroker, EndpointConfig endpointConfig) {
    super(messageBroker, endpointConfig);
    // Registration runs inside the constructor, so the factory is in place once any client has
    // been built.
    RequestFactory.register(new DeviceGroupsRequestFactory());
  }

  @Override
  public String getModule() {
    return "device-groups";
  }

  @Override
  protected String getUrl() {
    return "/v1/device-groups";
  }
}
