/*
 * Routes "auth" module requests to the endpoint plus "/v1/auth/" and the request method,
 * registering no request factory of its own.
 */
package com.midetec.iotcloud;

import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.messagebroker.MessageBroker;

public class AuthenticationClient extends AbstractIOTCloudClient {

  @Override protected String getPath() {
    return "/v1/auth";
  }

  @Override public String getModule() {
    return "auth";
  }

  public AuthenticationClient(MessageBroker messageBroker, EndpointConfig endpoint) {
    super(messageBroker, endpoint);
  }
}
