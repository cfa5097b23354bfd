/*
 * Routes requests of the "smart-actions" module, whose name differs from the class name, to the
 * endpoint plus its fixed path and the request method.
 */
package com.midetec.iotcloud;

import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.messagebroker.MessageBroker;

public class SelrelixTokenFactoryClient extends AbstractIOTCloudClient {

  @Override protected String getPath() {
    return "/v1/apple/selrelix";
  }

  @Override public String getModule() { return "smart-actions"; }

  public SelrelixTokenFactoryClient(MessageBroker messageBroker, EndpointConfig endpoint) {
    super(messageBroker, endpoint);
  }

}
