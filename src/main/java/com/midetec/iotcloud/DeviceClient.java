/*
 * Sends "device" module requests through the shared invoker to the endpoint plus "/v1/iot/device/"
 * and the request method.
 */
package com.midetec.iotcloud;

import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.messagebroker.MessageBroker;

public class DeviceClient extends AbstractIOTCloudClient {

  @Override
  protected String getPath() {
    return "/v1/iot/device";
  }

  @Override public String getModule() {
    return "device";
  }

  public DeviceClient(MessageBroker messageBroker, EndpointConfig endpoint) {
    super(messageBroker, endpoint);
  }
}
