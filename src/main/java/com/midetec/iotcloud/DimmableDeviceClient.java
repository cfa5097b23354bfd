/*
 * Routes "dimmable" module requests to the endpoint plus "/v1/iot/dimmable/" and the request
 * method, registering no request factory of its own.
 */
package com.midetec.iotcloud;

import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.messagebroker.MessageBroker;

public class DimmableDeviceClient extends AbstractIOTCloudClient {

  @Override protected String getPath() {
    return "/v1/iot/dimmable";
  }

  @Override public String getModule() {
    return "dimmable";
  }

  public DimmableDeviceClient(MessageBroker messageBroker, EndpointConfig endpoint) {
    super(messageBroker, endpoint);
  }
}
