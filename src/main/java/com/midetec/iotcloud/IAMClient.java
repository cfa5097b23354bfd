/*
 * Routes "tpra-iam" module requests to the endpoint plus "/v1/iam/" and the request method,
 * registering no request factory of its own.
 */
package com.midetec.iotcloud;

import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.messagebroker.MessageBroker;

public class IAMClient extends AbstractIOTCloudClient {

  @Override protected String getPath() {
    return "/v1/iam";
  }

  @Override public String getModule() {
    return "tpra-iam";
  }

  public IAMClient(MessageBroker messageBroker, EndpointConfig endpoint) {
    super(messageBroker, endpoint);
  }
}
