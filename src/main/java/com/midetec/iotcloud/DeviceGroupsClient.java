/*
 * Routes "device-groups" module requests to the endpoint plus "/v1/device-groups/" and the request
 * method.
 */
package com.midetec.iotcloud;

import com.midetec.device.groups.DeviceGroupsRequestFactory;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.messagebroker.MessageBroker;

public class DeviceGroupsClient extends AbstractIOTCloudClient {

  @Override protected String getPath() {
    return "/v1/device-groups";
  }

  @Override public String getModule() {
    return "device-groups";
  }

  public DeviceGroupsClient(MessageBroker messageBroker, EndpointConfig endpoint) {
    super(messageBroker, endpoint);
    // Registers the module's request factory so response classes can be found for its methods.
    RequestFactory.register(new DeviceGroupsRequestFactory());
  }
}
